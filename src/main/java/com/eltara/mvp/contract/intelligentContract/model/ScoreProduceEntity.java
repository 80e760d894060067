package com.eltara.mvp.contract.intelligentContract.model;

import java.io.Serializable;
import java.util.List;

public class ScoreProduceEntity implements Serializable {
}

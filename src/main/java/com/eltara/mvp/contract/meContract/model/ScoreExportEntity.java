package com.eltara.mvp.contract.meContract.model;

import java.io.Serializable;
import java.util.List;

public class ScoreExportEntity implements Serializable {
}

package com.eltara.mvp.contract.meContract.model;

import java.io.Serializable;

/**
 * A points entry of a safe-drive order (Drive2.scoreInfo). The app only carries the list along;
 * no field of an entry is read.
 */
public class ScoreInfo implements Serializable {
}

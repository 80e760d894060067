/*
 * Declares an empty public class with no fields or methods.
 */
package com.eltara.mvp.contract.homepageContract.iContract;

public class IContract {
}

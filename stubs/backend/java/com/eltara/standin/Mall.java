/*
 * Backend stand-in (test side, not the app): the mall (Common.mallurl, UrlConstant.SHOP_URL; *.htm, envelope resultCode/resultMessage).
 * Paths that need more than a row of the seed's route table (Table) are written here.
 */
package com.eltara.standin;

final class Mall {

    private Mall() {
    }

    static void register() {
    }
}

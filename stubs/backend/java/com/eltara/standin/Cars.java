/*
 * Backend stand-in (test side, not the app): car orders and driving grades (Common.carUrl /car, carUrl4 /car4 = UrlConstant.IDSW, carUrl5 /car5 = UrlConstant.STORES_4S).
 * Paths that need more than a row of the seed's route table (Table) are written here.
 */
package com.eltara.standin;

final class Cars {

    private Cars() {
    }

    static void register() {
    }
}

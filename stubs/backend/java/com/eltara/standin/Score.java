/*
 * Backend stand-in (test side, not the app): the score platform (Common.scoreUrl; *.do).
 * Paths that need more than a row of the seed's route table (Table) are written here.
 */
package com.eltara.standin;

final class Score {

    private Score() {
    }

    static void register() {
    }
}

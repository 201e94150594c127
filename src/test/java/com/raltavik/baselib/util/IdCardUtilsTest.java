/*
 * Checks the ID-number validator's result codes, one test per rule. A valid 18- or 15-digit number
 * gives 0 and an empty message; a wrong length gives 1, a misplaced X 2, a bad birth date 3, an
 * unknown area 4 and a wrong check digit 5.
 */
package com.raltavik.baselib.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The ID-number checks that real-name authentication rests on; each rule returns its own code. */
public class IdCardUtilsTest {

    private static int check(String id) {
        return new IdCardUtils(id).isCorrect();
    }

    @Test
    public void validNumbersPass() {
        // A lower-case x as the eighteenth character is accepted.
        IdCardUtils utils = new IdCardUtils("11010519491231002x");
        assertEquals(0, utils.isCorrect());
        assertEquals("", utils.getErrMsg());
        // The 15-digit form drops the century digits and the check digit, and still passes.
        assertEquals(0, check("110105491231002"));
    }

    @Test
    public void lengthMustBeFifteenOrEighteen() {
        IdCardUtils utils = new IdCardUtils("1101051949123100");
        assertEquals(1, utils.isCorrect());
        assertEquals("身份证号码长度应为15位或18位", utils.getErrMsg());
    }

    @Test
    public void onlyTheLastOfEighteenMayBeX() {
        assertEquals(2, check("1101051949123100X2"));
        // A 15-digit number has no check-digit place, so an X anywhere in it gives 2.
        assertEquals(2, check("11010549123100X"));
    }

    @Test
    public void birthDateMustBeARealPastDate() {
        // The first birth date has day 30 in February; the second lies in the future.
        assertEquals(3, check("110105194902300013"));
        assertEquals(3, check("110105209912310013"));
    }

    @Test
    public void areaCodeMustBeAProvince() {
        assertEquals(4, check("00010519491231002X"));
    }

    @Test
    public void checkCodeMustMatch() {
        assertEquals(5, check("110105194912310021"));
    }
}

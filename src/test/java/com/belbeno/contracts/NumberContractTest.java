package com.belbeno.contracts;

import static com.belbeno.contracts.Refusal.assertRefused;

import java.math.BigDecimal;

import org.junit.Test;

/**
 * This class tests the number contract built by <pre>Contracts.number</pre>.
 */
public class NumberContractTest
{
    /**
     * This method verifies the sign checks at zero.
     */
    @Test
    public void signChecksAtZero()
    {
        Contracts.number(1).mustBePositive();
        Contracts.number(0).mustBeNonNegative();
        assertRefused(IllegalArgumentException.class, "'0' must be a positive integer", () -> Contracts.number(0).mustBePositive());
        assertRefused(IllegalArgumentException.class, "'-1' must be a non-negative integer", () -> Contracts.number(-1).mustBeNonNegative());
        assertRefused(IllegalArgumentException.class, "'-0.5' must be a non-negative integer", () -> Contracts.number(-0.5).mustBeNonNegative());
    }

    /**
     * This method verifies that the range is inclusive at both ends, and the other comparisons strict or inclusive as
     * named, for an Integer.
     */
    @Test
    public void rangeAndComparisonBoundaries()
    {
        Contracts.number(5).mustBeBetween(5, 10).mustBeBetween(1, 5)
                 .mustBeGreaterThanOrEqualTo(5).mustBeLessThanOrEqualTo(5).mustBeGreaterThan(4).mustBeLessThan(6);
        assertRefused(IllegalArgumentException.class, "must be in the range from '6' to '10'", () -> Contracts.number(5).mustBeBetween(6, 10));
        assertRefused(IllegalArgumentException.class, "must be in the range from '1' to '4'", () -> Contracts.number(5).mustBeBetween(1, 4));
        assertRefused(IllegalArgumentException.class, "must be greater than '5'", () -> Contracts.number(5).mustBeGreaterThan(5));
        assertRefused(IllegalArgumentException.class, "must be less than '5'", () -> Contracts.number(5).mustBeLessThan(5));
        assertRefused(IllegalArgumentException.class, "must be greater than or equal to '6'",
                      () -> Contracts.number(5).mustBeGreaterThanOrEqualTo(6));
        assertRefused(IllegalArgumentException.class, "must be less than or equal to '4'", () -> Contracts.number(5).mustBeLessThanOrEqualTo(4));
    }

    /**
     * This method verifies that a Long beyond the int and double range, a Float NaN and a BigDecimal compare as their own types.
     */
    @Test
    public void comparisonsKeepTheNumberType()
    {
        Contracts.number(Long.MAX_VALUE).mustBeGreaterThan(Long.MAX_VALUE - 1).mustBeBetween(0L, Long.MAX_VALUE);
        assertRefused(IllegalArgumentException.class, "must be less than", () -> Contracts.number(Long.MAX_VALUE).mustBeLessThan(Long.MAX_VALUE));

        Contracts.number(Float.NaN).mustBeGreaterThan(Float.MAX_VALUE);
        assertRefused(IllegalArgumentException.class, "must be in the range", () -> Contracts.number(Float.NaN).mustBeBetween(0f, 1f));
        assertRefused(IllegalArgumentException.class, "must be less than or equal to",
                      () -> Contracts.number(Float.NaN).mustBeLessThanOrEqualTo(Float.MAX_VALUE));

        Contracts.number(new BigDecimal("1.5")).mustBeGreaterThan(new BigDecimal("1.4")).mustBeLessThan(new BigDecimal("1.6"));
    }

    /**
     * This method verifies that a null value fails with the check's own message, and a null bound names the bound.
     */
    @Test
    public void nullValuesAndBounds()
    {
        Integer none = null;
        assertRefused(IllegalArgumentException.class, "'null' must be a positive integer", () -> Contracts.number(none).mustBePositive());
        assertRefused(IllegalArgumentException.class, "'null' must be a non-negative integer", () -> Contracts.number(none).mustBeNonNegative());
        assertRefused(IllegalArgumentException.class, "'null' must be in the range", () -> Contracts.number(none).mustBeBetween(1, 2));
        assertRefused(IllegalArgumentException.class, "'null' must be greater than '1'", () -> Contracts.number(none).mustBeGreaterThan(1));
        assertRefused(IllegalArgumentException.class, "'null' must be less than '1'", () -> Contracts.number(none).mustBeLessThan(1));

        assertRefused(IllegalArgumentException.class, "not a valid minimum value", () -> Contracts.number(1).mustBeBetween(null, 2));
        assertRefused(IllegalArgumentException.class, "not a valid maximum value", () -> Contracts.number(1).mustBeBetween(0, null));
        assertRefused(IllegalArgumentException.class, "not a valid minimum value", () -> Contracts.number(1).mustBeGreaterThanOrEqualTo(null));
        assertRefused(IllegalArgumentException.class, "not a valid maximum value", () -> Contracts.number(1).mustBeLessThanOrEqualTo(null));
    }

    /**
     * This method verifies that a shared check keeps the number checks in the chain.
     */
    @Test
    public void sharedCheckChainsToNumberCheck()
    {
        Contracts.number(5).mustNotBeEmpty().mustBeOneOf(4, 5).mustBePositive();
        assertRefused(IllegalArgumentException.class, "must be a positive integer", () -> Contracts.number(0).mustBe(0).mustBePositive());
    }
}

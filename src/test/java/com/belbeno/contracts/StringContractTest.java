/*
 * Checks Contracts.string and the length conditions made by StringContract's static factories,
 * mostly pairing a passing call with a refused one at the same boundary. A condition is a value
 * built apart from any string and handed to mustHaveLength, so one condition can be kept and
 * reused across strings. Refusals are matched by exception type and message fragment through
 * Refusal.assertRefused.
 */
package com.belbeno.contracts;

import static com.belbeno.contracts.Refusal.assertRefused;

import java.util.Arrays;

import org.junit.Test;

/**
 * This class tests the string contract built by <pre>Contracts.string</pre>.
 */
public class StringContractTest
{
    /**
     * This method verifies a chain from a shared check to the string checks, and the refusal of mustNotContain.
     */
    @Test
    public void chainOfStringChecks()
    {
        // The chain compiles only if the shared check mustNotBeEmpty returns a type that still
        // offers mustHaveLength and mustNotContain.
        Contracts.string("abc").mustNotBeEmpty().mustHaveLength(StringContract.equal(3)).mustNotContain("x");
        // A null string passes mustNotContain without an exception.
        Contracts.string(null).mustNotContain("x");
        // The message quotes the checked string, but the searched text "b" appears unquoted.
        assertRefused(IllegalArgumentException.class, "'abc' must not contain b", () -> Contracts.string("abc").mustNotContain("b"));
        assertRefused(IllegalArgumentException.class, "must not be an empty string", () -> Contracts.string("").mustNotBeEmpty());
    }

    /**
     * This method verifies each length condition at its boundary.
     */
    @Test
    public void lengthConditionsAtTheirBoundaries()
    {
        // For lessThan(3), length 2 passes and length 3 fails, so the bound itself is excluded.
        Contracts.string("ab").mustHaveLength(StringContract.lessThan(3));
        assertRefused(IllegalArgumentException.class, "must be less than 3 characters",
                      () -> Contracts.string("abc").mustHaveLength(StringContract.lessThan(3)));
        // For lessThanOrEqual(3), length 3 passes and length 4 fails.
        Contracts.string("abc").mustHaveLength(StringContract.lessThanOrEqual(3));
        assertRefused(IllegalArgumentException.class, "must be less than or equal to 3 characters",
                      () -> Contracts.string("abcd").mustHaveLength(StringContract.lessThanOrEqual(3)));
        Contracts.string("abcd").mustHaveLength(StringContract.greaterThan(3));
        assertRefused(IllegalArgumentException.class, "must be greater than 3 characters",
                      () -> Contracts.string("abc").mustHaveLength(StringContract.greaterThan(3)));
        Contracts.string("abc").mustHaveLength(StringContract.greaterThanOrEqual(3));
        assertRefused(IllegalArgumentException.class, "must be greater than or equal to 3 characters",
                      () -> Contracts.string("ab").mustHaveLength(StringContract.greaterThanOrEqual(3)));
        // equal(3) is refused from both sides, with length 2 and with length 4, under the same
        // message.
        assertRefused(IllegalArgumentException.class, "must be 3 characters",
                      () -> Contracts.string("ab").mustHaveLength(StringContract.equal(3)));
        assertRefused(IllegalArgumentException.class, "must be 3 characters",
                      () -> Contracts.string("abcd").mustHaveLength(StringContract.equal(3)));
    }

    /**
     * This method verifies that every length condition refuses a null string.
     */
    @Test
    public void lengthConditionsRefuseNull()
    {
        // Four of these five conditions would accept a length of zero, so their refusal shows a
        // null string is not measured as an empty one.
        for (StringContract.ILengthCondition condition : Arrays.asList(StringContract.lessThan(3), StringContract.lessThanOrEqual(3),
                                                                       StringContract.greaterThan(0), StringContract.greaterThanOrEqual(0),
                                                                       StringContract.equal(0)))
        {
            assertRefused(IllegalArgumentException.class, "The value 'null' must be", () -> Contracts.string(null).mustHaveLength(condition));
        }
    }

    /**
     * This method verifies that one condition kept in a variable serves several strings.
     */
    @Test
    public void keptConditionServesSeveralStrings()
    {
        StringContract.ILengthCondition shortName = StringContract.lessThan(4);
        Contracts.string("abc").mustHaveLength(shortName);
        // The kept condition gives the same bound, and the same message, for each string it is
        // applied to.
        assertRefused(IllegalArgumentException.class, "must be less than 4", () -> Contracts.string("abcd").mustHaveLength(shortName));
    }
}

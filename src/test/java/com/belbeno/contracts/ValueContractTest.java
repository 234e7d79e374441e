/*
 * Checks Contracts.value: the equality checks mustBe, mustNotBe and mustBeOneOf, and
 * mustNotBeEmpty across strings, collections, arrays and numbers. Each refusal is matched by
 * exception type and a message fragment that names the failing check.
 */
package com.belbeno.contracts;

import static com.belbeno.contracts.Refusal.assertRefused;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;

/**
 * This class tests the value contract built by <pre>Contracts.value</pre>.
 */
public class ValueContractTest
{
    /**
     * This method verifies the equality checks of a value contract.
     */
    @Test
    public void equalityChecks()
    {
        // mustBeOneOf passes with "a" in second place, so membership is tested, not position.
        Contracts.value("a").mustBe("a").mustNotBe("b").mustBeOneOf("b", "a");
        assertRefused(IllegalArgumentException.class, "must be the equal to the value 'b'", () -> Contracts.value("a").mustBe("b"));
        assertRefused(IllegalArgumentException.class, "must not be the equal to the value 'a'", () -> Contracts.value("a").mustNotBe("a"));
        // The allowed values are printed in list form inside the message, here [b, c].
        assertRefused(IllegalArgumentException.class, "is not one of the allowed values '[b, c]'",
                      () -> Contracts.value("a").mustBeOneOf("b", "c"));
        // With no allowed values at all, every value is refused and the message shows an empty
        // list.
        assertRefused(IllegalArgumentException.class, "is not one of the allowed values '[]'", () -> Contracts.value("a").mustBeOneOf());
    }

    /**
     * This method verifies that null and empty strings, collections and arrays are refused, each with its own message.
     */
    @Test
    public void mustNotBeEmptyRefusesEachEmptyKind()
    {
        assertRefused(IllegalArgumentException.class, "must not be null", () -> Contracts.value(null).mustNotBeEmpty());
        assertRefused(IllegalArgumentException.class, "must not be an empty string", () -> Contracts.value("").mustNotBeEmpty());
        assertRefused(IllegalArgumentException.class, "must not be an empty collection",
                      () -> Contracts.value(new ArrayList<String>()).mustNotBeEmpty());
        // A primitive int array is refused as an empty array, not as a generic object.
        assertRefused(IllegalArgumentException.class, "must not be an empty array", () -> Contracts.value(new int[0]).mustNotBeEmpty());

        Contracts.value("a").mustNotBeEmpty();
        Contracts.value(Collections.singletonList("a")).mustNotBeEmpty();
        Contracts.value(new int[] { 1 }).mustNotBeEmpty();
        // A number is never empty, so zero passes.
        Contracts.value(0).mustNotBeEmpty();
    }
}

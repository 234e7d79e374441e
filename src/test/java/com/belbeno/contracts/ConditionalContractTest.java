package com.belbeno.contracts;

import static com.belbeno.contracts.Refusal.assertRefused;

import org.junit.Test;

/**
 * This class tests the conditional contract built by <pre>Contracts.when</pre>.
 */
public class ConditionalContractTest
{
    /**
     * This method verifies that the checks apply when the condition holds and are skipped when it does not.
     */
    @Test
    public void checksApplyOnlyWhenTheConditionHolds()
    {
        Contracts.when("admin").equalTo("admin").then(1).mustBe(1).and(2).mustNotBe(3);
        assertRefused(IllegalArgumentException.class, "is not the required value of '2'",
                      () -> Contracts.when("admin").equalTo("admin").then(1).mustBe(2));
        assertRefused(IllegalArgumentException.class, "'1' is a disallowed value",
                      () -> Contracts.when("admin").equalTo("admin").and(1).mustNotBe(1));

        Contracts.when("guest").equalTo("admin").then(1).mustBe(2).and(3).mustNotBe(3);
    }

    /**
     * This method verifies that each step called out of order names the step that was required.
     */
    @Test
    public void wrongOrderNamesTheRequiredStep()
    {
        assertRefused(IllegalStateException.class, "A condition must have right-hand side object",
                      () -> Contracts.when(1).then(1));
        assertRefused(IllegalStateException.class, "A verification must have a left-hand side object",
                      () -> Contracts.when(1).equalTo(1).mustBe(1));
        assertRefused(IllegalStateException.class, "A condition must have a left-hand side object",
                      () -> Contracts.when(1).equalTo(1).equalTo(1));
    }

    /**
     * This method verifies that after a check, even a failed one, a new value can be tested under the same condition.
     */
    @Test
    public void checkResetsToTheSameCondition()
    {
        ConditionalContract contract = Contracts.when(1).equalTo(1).then(2);
        assertRefused(IllegalArgumentException.class, "not the required value", () -> contract.mustBe(3));
        assertRefused(IllegalArgumentException.class, "is a disallowed value", () -> contract.and(4).mustNotBe(4));
        contract.then(5).mustBe(5);
    }
}

package com.belbeno.contracts;

import java.util.Objects;

/**
 * This class is used to define and verify a conditionally logic contract.
 */
public class ConditionalContract
{
    /**
     * This enumeration defines the possible states for this instance of contract.
     */
    private enum State
    {
        /**
         * These states enforce the call order when(...).equalTo(...).then(...).mustBe(...) or
         * mustNotBe(...). Each message names what the step being called requires.
         */
        CONDITIONAL_LEFT_HAND("A condition must have a left-hand side object prior to invoking a verification."),
        CONDITIONAL_RIGHT_HAND("A condition must have right-hand side object prior to invoking a verification."),
        TEST_LEFT_HAND("A verification must have a left-hand side object prior to invoking a verification.");

        private String m_violationMessage;

        /**
         * This constructor creates a new instance of the <pre>State</pre> enumeration instance.
         *
         * @param violationMessage The error message to provide when a violation occurs for this state.
         */
        State(String violationMessage)
        {
            m_violationMessage = violationMessage;
        }

        /**
         * This method returns the error message for the state of this contract.
         *
         * @return The error message for the state of this contract.
         */
        private String getViolationMessage()
        {
            return "The conditional contract has not been defined properly. " + m_violationMessage;
        }

    }

    private Object m_conditionalLeftValue;
    private Object m_conditionalRightValue;

    private Object m_leftValue;
    private State m_state;
    /**
     * Set once by equalTo. Later tests only check their values while this is true.
     */
    private boolean m_condition;

    /**
     * This constructor creates a new instance of the <pre>ConditionalContract</pre> class instance.
     *
     * @param conditonalLeftValue The left hand-side, conditional value.
     */
    public ConditionalContract(Object conditonalLeftValue)
    {
        m_conditionalLeftValue = conditonalLeftValue;
        m_state = State.CONDITIONAL_LEFT_HAND;
    }

    /**
     * This method defines the right-hand side, conditional value for a conditional contract.
     *
     * @param conditionalRightValue The right-hand side, conditional value for a contract.
     *
     * @return A reference to this instance.
     */
    public ConditionalContract equalTo(Object conditionalRightValue)
    {
        checkState(State.CONDITIONAL_LEFT_HAND);
        // The condition is evaluated once, here. The right value is kept only so it can appear in
        // the exception message.
        m_condition = Objects.equals(m_conditionalLeftValue, conditionalRightValue);
        m_conditionalRightValue = conditionalRightValue;
        m_state = State.CONDITIONAL_RIGHT_HAND;
        return this;
    }

    /**
     * This method defines the value to test against the value on the right-hand side of this contract.
     *
     * @param leftHandValue The value to apply the test on.
     *
     * @return A reference to this instance.
     */
    public ConditionalContract and(Object leftHandValue)
    {
        // Same as then(), so equalTo(x).and(y) reads the same as equalTo(x).then(y).
        return then(leftHandValue);
    }

    /**
     * This method defines the value to test against the value on the right-hand side of this contract.
     *
     * @param leftValue The value to apply the test on.
     *
     * @return A reference to this instance.
     */
    public ConditionalContract then(Object leftValue)
    {
        checkState(State.CONDITIONAL_RIGHT_HAND);
        m_leftValue = leftValue;
        m_state = State.TEST_LEFT_HAND;
        return this;
    }

    /**
     * This method tests the member left-hand side value equals the right-hand side value defined by the parameter.
     *
     * @param rightValue The right-hand side value to test against.
     *
     * @return A reference to this instance.
     */
    public ConditionalContract mustBe(Object rightValue)
    {
        checkState(State.TEST_LEFT_HAND);
        // The state is reset before the check, even when the check throws. After a test, then() or
        // and() can set another value under the same condition.
        m_state = State.CONDITIONAL_RIGHT_HAND;
        // When the condition is false the test is skipped entirely, whatever the values are.
        if ((m_condition == true) && !Objects.equals(m_leftValue, rightValue))
        {
            throw new IllegalArgumentException("The value of '" + m_leftValue + "' is not the required value of '" + rightValue + "' when the condition evaluated to " + m_conditionalRightValue + ".");
        }
        return this;
    }

    /**
     * This method tests the member left-hand side value does not equals the right-hand side value defined by the
     * parameter.
     *
     * @param rightValue The right-hand side value to test against.
     *
     * @return A reference to this instance.
     */
    public ConditionalContract mustNotBe(Object rightValue)
    {
        checkState(State.TEST_LEFT_HAND);
        m_state = State.CONDITIONAL_RIGHT_HAND;
        // Like mustBe, this only applies while the condition is true. A false condition allows any
        // value.
        if ((m_condition == true) && Objects.equals(m_leftValue, rightValue))
        {
            throw new IllegalArgumentException("The value '" + m_leftValue + "' is a disallowed value.");
        }
        return this;
    }

    /**
     * This method checks that this contract is in the required state.
     *
     * @param state The state to verify.
     *
     * @throws IllegalStateException when the contract is not in the required state.
     */
    private void checkState(State state)
    {
        // The thrown message belongs to the required state, not the current one. For example,
        // calling then() before equalTo() reports the right-hand-side message.
        if (!m_state.equals(state))
        {
            throw new IllegalStateException(state.getViolationMessage());
        }
    }
}

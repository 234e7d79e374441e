package com.belbeno.contracts;

/**
 * This class extends the <pre>BaseValueContract</pre> class type to provide String value verification methods.
 */
public class StringContract extends BaseValueContract<StringContract, String>
{
    /**
     * This constructor creates a new instance of the <pre>StringContract</pre> class instance.
     *
     * @param value The string value to verify.
     */
    public StringContract(String value)
    {
        super(value);
    }

    /**
     * This method verifies that the member String does not contain the string specified as a parameter.
     *
     * @param chars The value to verify against the member {@code m_value}.
     *
     * @return A reference to the <pre>StringContract</pre> instance.
     */
    public StringContract mustNotContain(CharSequence chars)
    {
        // A null value passes, because it contains nothing. With a non-null value, String.contains
        // throws NullPointerException if chars is null.
        if (m_value != null && m_value.contains(chars))
        {
            throw new IllegalArgumentException("The value '" + m_value + "' must not contain " + chars);
        }
        return self();
    }

    /**
     * This method verifies the that String satisfies the provided length condition.
     *
     * @param condition The condition to satisfy.
     *
     * @return The String object for chaining.
     */
    public StringContract mustHaveLength(ILengthCondition condition)
    {
        // The value may be null here. Every condition built by this class rejects null with its
        // own length message.
        condition.check(m_value);
        return self();
    }

    /**
     * This method provides a condition that the length must be less than the provided length parameter.
     *
     * @param length The length which the provided string length must be less than.
     *
     * @return A lambda function that will check the condition.
     */
    public static ILengthCondition lessThan(int length)
    {
        // length is captured when the condition is built, so one condition can be reused across
        // several contracts.
        return (String value) -> {
            // Strict bound: lessThan(5) accepts "abcd" (length 4) and rejects "abcde" (length 5).
            if (value == null || value.length() >= length)
            {
                throw new IllegalArgumentException("The value '" + value + "' must be less than " + length + " characters.");
            }
        };
    }

    /**
     * This method provides a condition that the length must be less than or equal to the provided length parameter.
     *
     * @param length The length which the provided string length must be less than or equal to.
     *
     * @return A lambda function that will check the condition.
     */
    public static ILengthCondition lessThanOrEqual(int length)
    {
        return (String value) -> {
            // Inclusive bound: lessThanOrEqual(5) accepts "abcde" and rejects "abcdef".
            if (value == null || value.length() > length)
            {
                throw new IllegalArgumentException("The value '" + value + "' must be less than or equal to " + length + " characters.");
            }
        };
    }

    /**
     * This method provides a condition that the length must be greater than the provided length parameter.
     *
     * @param length The length which the provided string length must be greater than.
     *
     * @return A lambda function that will check the condition.
     */
    public static ILengthCondition greaterThan(int length)
    {
        return (String value) -> {
            // Strict bound: greaterThan(2) rejects "ab" and accepts "abc". greaterThan(0) rejects
            // the empty string.
            if (value == null || value.length() <= length)
            {
                throw new IllegalArgumentException("The value '" + value + "' must be greater than " + length + " characters.");
            }
        };
    }

    /**
     * This method provides a condition that the length must be greater than or equal to the provided length parameter.
     *
     * @param length The length which the provided string length must be greater than or equal to.
     *
     * @return A lambda function that will check the condition.
     */
    public static ILengthCondition greaterThanOrEqual(int length)
    {
        return (String value) -> {
            // Inclusive bound: greaterThanOrEqual(2) accepts "ab" and rejects "a". With 0, every
            // non-null string passes.
            if (value == null || value.length() < length)
            {
                throw new IllegalArgumentException("The value '" + value + "' must be greater than or equal to " + length + " characters.");
            }
        };
    }

    /**
     * This method provides a condition that the length must equal the provided length parameter.
     *
     * @param length The length which the provided string length must be equal to.
     *
     * @return A lambda function that will check the condition.
     */
    public static ILengthCondition equal(int length)
    {
        return (String value) -> {
            // Exact length only: equal(3) accepts "abc" and rejects both "ab" and "abcd".
            if (value == null || value.length() != length)
            {
                throw new IllegalArgumentException("The value '" + value + "' must be " + length + " characters.");
            }
        };
    }

    /**
     * This method returns a reference to the instance of this class.
     *
     * @return A reference to the instance.
     */
    @Override
    protected StringContract self()
    {
        return this;
    }

    /**
     * This interface describes condition which must be satisfied for a valid String.
     */
    @FunctionalInterface
    public interface ILengthCondition
    {
        /**
         * This method performs a verification that throws an {@link IllegalArgumentException} if the provided string does
         * not satisfy the condition.
         *
         * @param value The String instance to test.
         */
        void check(String value);
    }
}

package com.belbeno.contracts;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * This class extend the <pre>BaseValueContract</pre> class type and adds test functions to the contract for number values.
 *
 * @param <T> The number type being tested.
 */
public class NumberContract<T extends Number> extends BaseValueContract<NumberContract<T>, T>
{
    /**
     * Selects which primitive comparison the range checks use. The choice is made from the value's
     * runtime class.
     */
    private enum ValueType
    {
        INTEGER,
        LONG,
        FLOAT,
        DOUBLE,
        SHORT,
        BYTE;
    }

    /**
     * Set once in the constructor. m_value is only assigned there, so the two stay consistent.
     */
    private ValueType m_valueType;

    /**
     * This constructor creates a new instance of the <pre>NumberContract</pre> class instance.
     *
     * @param value The value to store in the contract.
     */
    public NumberContract(T value)
    {
        super(value);
        // This must run after super(value), because it inspects m_value. A null value falls
        // through to DOUBLE, but every range check tests for null before using the type.
        calculateValueType();
    }

    /**
     * This method tests that a number value is positive and returns a reference to the instance for easy chaining of
     * tests.
     *
     * @return A reference to this instance.
     */
    public NumberContract<T> mustBePositive()
    {
        // A null value fails with the message instead of throwing NullPointerException. The test
        // is done on doubleValue(), so a fraction keeps its sign: -3 fails, 0 fails, 0.5 passes and 7 passes.
        if ((m_value != null) && (m_value.doubleValue() > 0))
        {
            return self();
        }
        throw new IllegalArgumentException("The value '" + m_value + "' must be a positive integer.");
    }

    /**
     * This method tests that a number value is non-negative and returns a reference to the instance for easy chaining of
     * tests.
     *
     * @return A reference to this instance.
     */
    public NumberContract<T> mustBeNonNegative()
    {
        // Like mustBePositive, but zero is accepted: -1 and -0.5 fail, 0 passes and 5 passes.
        if ((m_value != null) && (m_value.doubleValue() >= 0))
        {
            return self();
        }
        throw new IllegalArgumentException("The value '" + m_value + "' must be a non-negative integer.");
    }

    /**
     * This method tests that a number value is in the range inclusive of the specified values and returns a reference
     * to the instance for easy chaining of tests.
     *
     * @param minimum The minimum value of the range to test.
     * @param maximum The maximum value of the range to test.
     *
     * @return A reference to this instance.
     */
    public NumberContract<T> mustBeBetween(T minimum, T maximum)
    {
        // A null value always fails with the range message. The bounds are not checked in this
        // branch, so null bounds are accepted here.
        if (m_value == null)
        {
            verifyMustBeBetween(minimum, maximum, false);
        }
        else
        {
            // The bounds are checked only when there is a value to compare. A null bound throws
            // before any comparison, with the bound's name in the message.
            Contracts.nonNullValue(minimum, "minimum value");
            Contracts.nonNullValue(maximum, "maximum value");
            // Both bounds are inclusive. Float.compare and Double.compare put NaN above every
            // other value and -0.0 below 0.0, so a NaN value fails any maximum other than NaN.
            switch (m_valueType)
            {
                case INTEGER:
                    verifyMustBeBetween(minimum, maximum, (Integer.compare(m_value.intValue(), minimum.intValue()) >= 0) &&
                                                          (Integer.compare(m_value.intValue(), maximum.intValue()) <= 0));
                    break;

                case LONG:
                    verifyMustBeBetween(minimum, maximum, (Long.compare(m_value.longValue(), minimum.longValue()) >= 0) &&
                                                          (Long.compare(m_value.longValue(), maximum.longValue()) <= 0));
                    break;

                case FLOAT:
                    verifyMustBeBetween(minimum, maximum, (Float.compare(m_value.floatValue(), minimum.floatValue()) >= 0) &&
                                                          (Float.compare(m_value.floatValue(), maximum.floatValue()) <= 0));
                    break;

                case DOUBLE:
                    verifyMustBeBetween(minimum, maximum, (Double.compare(m_value.doubleValue(), minimum.doubleValue()) >= 0) &&
                                                          (Double.compare(m_value.doubleValue(), maximum.doubleValue()) <= 0));
                    break;

                case SHORT:
                    verifyMustBeBetween(minimum, maximum, (Short.compare(m_value.shortValue(), minimum.shortValue()) >= 0) &&
                                                          (Short.compare(m_value.shortValue(), maximum.shortValue()) <= 0));
                    break;

                case BYTE:
                    verifyMustBeBetween(minimum, maximum, (Byte.compare(m_value.byteValue(), minimum.byteValue()) >= 0) &&
                                                          (Byte.compare(m_value.byteValue(), maximum.byteValue()) <= 0));
                    break;
            }
        }
        return self();
    }

    /**
     * This method tests that a number value is greater than the specified value and returns a reference to the instance
     * for easy chaining of tests.
     *
     * @param minimum The minimum value of the range to test.
     *
     * @return A reference to this instance.
     */
    public NumberContract<T> mustBeGreaterThan(T minimum)
    {
        if (m_value == null)
        {
            verifyMustBeGreaterThan(minimum, false);
        }
        else
        {
            Contracts.nonNullValue(minimum, "minimum value");
            // The comparison is strict: with minimum 5, the value 5 fails and 6 passes. Bounds are
            // narrowed with the same xxxValue() call as the value.
            switch (m_valueType)
            {
                case INTEGER:
                    verifyMustBeGreaterThan(minimum, (Integer.compare(m_value.intValue(), minimum.intValue()) > 0));
                    break;

                case LONG:
                    verifyMustBeGreaterThan(minimum, (Long.compare(m_value.longValue(), minimum.longValue()) > 0));
                    break;

                case FLOAT:
                    verifyMustBeGreaterThan(minimum, (Float.compare(m_value.floatValue(), minimum.floatValue()) > 0));
                    break;

                case DOUBLE:
                    verifyMustBeGreaterThan(minimum, (Double.compare(m_value.doubleValue(), minimum.doubleValue()) > 0));
                    break;

                case SHORT:
                    verifyMustBeGreaterThan(minimum, (Short.compare(m_value.shortValue(), minimum.shortValue()) > 0));
                    break;

                case BYTE:
                    verifyMustBeGreaterThan(minimum, (Byte.compare(m_value.byteValue(), minimum.byteValue()) > 0));
                    break;
            }
        }
        return self();
    }

    /**
     * This method tests that a number value is greater than or equal to the specified value and returns a reference to
     * the instance for easy chaining of tests.
     *
     * @param minimum The minimum value of the range to test.
     *
     * @return A reference to this instance.
     */
    public NumberContract<T> mustBeGreaterThanOrEqualTo(T minimum)
    {
        if (m_value == null)
        {
            verifyMustBeGreaterThanOrEqualTo(minimum, false);
        }
        else
        {
            Contracts.nonNullValue(minimum, "minimum value");
            // The comparison is inclusive: with minimum 5, the value 5 passes and 4 fails.
            switch (m_valueType)
            {
                case INTEGER:
                    verifyMustBeGreaterThanOrEqualTo(minimum, (Integer.compare(m_value.intValue(), minimum.intValue()) >= 0));
                    break;

                case LONG:
                    verifyMustBeGreaterThanOrEqualTo(minimum, (Long.compare(m_value.longValue(), minimum.longValue()) >= 0));
                    break;

                case FLOAT:
                    verifyMustBeGreaterThanOrEqualTo(minimum, (Float.compare(m_value.floatValue(), minimum.floatValue()) >= 0));
                    break;

                case DOUBLE:
                    verifyMustBeGreaterThanOrEqualTo(minimum, (Double.compare(m_value.doubleValue(), minimum.doubleValue()) >= 0));
                    break;

                case SHORT:
                    verifyMustBeGreaterThanOrEqualTo(minimum, (Short.compare(m_value.shortValue(), minimum.shortValue()) >= 0));
                    break;

                case BYTE:
                    verifyMustBeGreaterThanOrEqualTo(minimum, (Byte.compare(m_value.byteValue(), minimum.byteValue()) >= 0));
                    break;
            }
        }
        return self();
    }

    /**
     * This method tests that a number value is less than the specified value and returns a reference to the instance
     * for easy chaining of tests.
     *
     * @param maximum The maximum value of the range to test.
     *
     * @return A reference to this instance.
     */
    public NumberContract<T> mustBeLessThan(T maximum)
    {
        if (m_value == null)
        {
            verifyMustBeLessThan(maximum, false);
        }
        else
        {
            Contracts.nonNullValue(maximum, "maximum value");
            // The comparison is strict: with maximum 5, the value 5 fails and 4 passes.
            switch (m_valueType)
            {
                case INTEGER:
                    verifyMustBeLessThan(maximum, (Integer.compare(m_value.intValue(), maximum.intValue()) < 0));
                    break;

                case LONG:
                    verifyMustBeLessThan(maximum, (Long.compare(m_value.longValue(), maximum.longValue()) < 0));
                    break;

                case FLOAT:
                    verifyMustBeLessThan(maximum, (Float.compare(m_value.floatValue(), maximum.floatValue()) < 0));
                    break;

                case DOUBLE:
                    verifyMustBeLessThan(maximum, (Double.compare(m_value.doubleValue(), maximum.doubleValue()) < 0));
                    break;

                case SHORT:
                    verifyMustBeLessThan(maximum, (Short.compare(m_value.shortValue(), maximum.shortValue()) < 0));
                    break;

                case BYTE:
                    verifyMustBeLessThan(maximum, (Byte.compare(m_value.byteValue(), maximum.byteValue()) < 0));
                    break;
            }
        }
        return self();
    }

    /**
     * This method tests that a number value is less than or equal to the specified value and returns a reference to the
     * instance for easy chaining of tests.
     *
     * @param maximum The maximum value of the range to test.
     *
     * @return A reference to this instance.
     */
    public NumberContract<T> mustBeLessThanOrEqualTo(T maximum)
    {
        if (m_value == null)
        {
            verifyMustBeLessThanOrEqualTo(maximum, false);
        }
        else
        {
            Contracts.nonNullValue(maximum, "maximum value");
            // The comparison is inclusive: with maximum 5, the value 5 passes and 6 fails.
            switch (m_valueType)
            {
                case INTEGER:
                    verifyMustBeLessThanOrEqualTo(maximum, (Integer.compare(m_value.intValue(), maximum.intValue()) <= 0));
                    break;

                case LONG:
                    verifyMustBeLessThanOrEqualTo(maximum, (Long.compare(m_value.longValue(), maximum.longValue()) <= 0));
                    break;

                case FLOAT:
                    verifyMustBeLessThanOrEqualTo(maximum, (Float.compare(m_value.floatValue(), maximum.floatValue()) <= 0));
                    break;

                case DOUBLE:
                    verifyMustBeLessThanOrEqualTo(maximum, (Double.compare(m_value.doubleValue(), maximum.doubleValue()) <= 0));
                    break;

                case SHORT:
                    verifyMustBeLessThanOrEqualTo(maximum, (Short.compare(m_value.shortValue(), maximum.shortValue()) <= 0));
                    break;

                case BYTE:
                    verifyMustBeLessThanOrEqualTo(maximum, (Byte.compare(m_value.byteValue(), maximum.byteValue()) <= 0));
                    break;
            }
        }
        return self();
    }

    /**
     * This method returns a reference to the instance of this class.
     *
     * @return A reference to the instance.
     */
    @Override
    protected NumberContract<T> self()
    {
        return this;
    }

    /**
     * This method determines the number type of the member value field and sets the member {@code m_valueType}
     * accordingly.
     */
    private void calculateValueType()
    {
        // Each class is mapped to the accessor used for comparison. AtomicInteger uses intValue(),
        // AtomicLong and BigInteger use longValue(), and BigDecimal uses doubleValue().
        if ((m_value instanceof Integer) || (m_value instanceof AtomicInteger))
        {
            m_valueType = ValueType.INTEGER;
        }
        else if ((m_value instanceof Long) || (m_value instanceof AtomicLong) || (m_value instanceof BigInteger))
        {
            m_valueType = ValueType.LONG;
        }
        else if (m_value instanceof Float)
        {
            m_valueType = ValueType.FLOAT;
        }
        else if ((m_value instanceof Double) || (m_value instanceof BigDecimal))
        {
            m_valueType = ValueType.DOUBLE;
        }
        else if (m_value instanceof Short)
        {
            m_valueType = ValueType.SHORT;
        }
        else if (m_value instanceof Byte)
        {
            m_valueType = ValueType.BYTE;
        }
        else
        {
            // Assume the number type can be handled as a double.
            m_valueType = ValueType.DOUBLE;
        }
    }

    /**
     * This method throws a {@link IllegalArgumentException} when {@code verified} is false.
     *
     * @param minimum The minimum range type to test.
     * @param maximum The maximum range type to test.
     * @param verified The verification of an event which must return true for successful verification.
     *
     * @throws IllegalArgumentException when {@code verified} is false.
     */
    private void verifyMustBeBetween(T minimum, T maximum, boolean verified)
    {
        // This is shared by the null branch and every typed branch, so all failures of this check
        // give the same message.
        if (!verified)
        {
            throw new IllegalArgumentException("The value '" + m_value + "' must be in the range from '" + minimum + "' to '" + maximum + "'.");
        }
    }

    /**
     * This method throws a {@link IllegalArgumentException} when {@code verified} is false.
     *
     * @param minimum The minimum range type to test.
     * @param verified The verification of an event which must return true for successful verification.
     *
     * @throws IllegalArgumentException when {@code verified} is false.
     */
    private void verifyMustBeGreaterThan(T minimum, boolean verified)
    {
        // The parameter is passed only for the message. The comparison has already been done by
        // the caller.
        if (!verified)
        {
            throw new IllegalArgumentException("The value '" + m_value + "' must be greater than '" + minimum + "'.");
        }
    }

    /**
     * This method throws a {@link IllegalArgumentException} when {@code verified} is false.
     *
     * @param minimum The minimum range type to test.
     * @param verified The verification of an event which must return true for successful verification.
     *
     * @throws IllegalArgumentException when {@code verified} is false.
     */
    private void verifyMustBeGreaterThanOrEqualTo(T minimum, boolean verified)
    {
        if (!verified)
        {
            throw new IllegalArgumentException("The value '" + m_value + "' must be greater than or equal to '" + minimum + "'.");
        }
    }

    /**
     * This method throws a {@link IllegalArgumentException} when {@code verified} is false.
     *
     * @param maximum The maximum range type to test.
     * @param verified The verification of an event which must return true for successful verification.
     *
     * @throws IllegalArgumentException when {@code verified} is false.
     */
    private void verifyMustBeLessThan(T maximum, boolean verified)
    {
        if (!verified)
        {
            throw new IllegalArgumentException("The value '" + m_value + "' must be less than '" + maximum + "'.");
        }
    }

    /**
     * This method throws a {@link IllegalArgumentException} when {@code verified} is false.
     *
     * @param maximum The maximum range type to test.
     * @param verified The verification of an event which must return true for successful verification.
     *
     * @throws IllegalArgumentException when {@code verified} is false.
     */
    private void verifyMustBeLessThanOrEqualTo(T maximum, boolean verified)
    {
        if (!verified)
        {
            throw new IllegalArgumentException("The value '" + m_value + "' must be less than or equal to '" + maximum + "'.");
        }
    }
}

package com.belbeno.contracts;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * This class provides functionality to define and verify logic contracts.
 *
 * @param <T> The type of value this contract is testing.
 */
public class ValueContract<T>
{
    /**
     * Stores the value to verify.
     */
    protected T m_value;

    /**
     * This constructor creates a new instance of the <pre>ValueContract</pre> class instance.
     *
     * @param value The value to verify.
     */
    public ValueContract(T value)
    {
        m_value = value;
    }

    /**
     * This method returns the value set on this instance.
     *
     * @return A reference to the value this instance was set with.
     */
    public T value()
    {
        return m_value;
    }

    /**
     * This method verifies that the member value is equal to the parameter value.
     *
     * @param value The value to verify against the member {@code m_value}.
     *
     * @return A reference to the <pre>ValueContract</pre> instance.
     */
    public final ValueContract<T> mustBe(T value)
    {
        // Objects.equals lets a null value match a null argument. The declared return type is
        // ValueContract<T>, so a chain continuing from here sees only ValueContract methods.
        if (!Objects.equals(m_value, value))
        {
            throw new IllegalArgumentException("The value '" + m_value + "' must be the equal to the value '" + value + "'.");
        }
        // self() is overridable, so a subclass returns itself here, but the static type remains
        // ValueContract<T>.
        return self();
    }

    /**
     * This method verifies that the member value is not equal to the parameter value.
     *
     * @param value The value to verify against the member {@code m_value}.
     *
     * @return A reference to the <pre>ValueContract</pre> instance.
     */
    public final ValueContract<T> mustNotBe(T value)
    {
        if (Objects.equals(m_value, value))
        {
            throw new IllegalArgumentException("The value '" + m_value + "' must not be the equal to the value '" + value + "'.");
        }
        return self();
    }

    /**
     * This method verifies that the member value is one of the parameter values.
     *
     * @param values The values to verify against the member {@code m_value}.
     *
     * @return A reference to the <pre>ValueContract</pre> instance.
     */
    @SafeVarargs
    final public ValueContract<T> mustBeOneOf(T... values)
    {
        // Duplicates collapse and a null argument matches a null value. A call with no arguments
        // rejects every value.
        Set<T> distinctValues = new HashSet<>();
        for (T value : values)
        {
            distinctValues.add(value);
        }

        if (distinctValues.contains(m_value) == false)
        {
            throw new IllegalArgumentException("The value '" + m_value + "' is not one of the allowed values '" + Arrays.toString(values) + "'.");
        }
        return self();

    }

    /**
     * This method verifies that the member value is not empty.
     *
     * @return A reference to the <pre>ValueContract</pre> instance.
     */
    public final ValueContract<T> mustNotBeEmpty()
    {
        if (m_value == null)
        {
            throw new IllegalArgumentException("The value '" + m_value + "' must not be null.");
        }
        // The null test must come first because getClass() is called here. Only arrays, Strings
        // and Collections of length or size zero fail. Other types pass once they are non-null.
        if (m_value.getClass().isArray() && Array.getLength(m_value) <= 0)
        {
            throw new IllegalArgumentException("The value '" + m_value + "' must not be an empty array.");
        }
        if (String.class.isAssignableFrom(m_value.getClass()) && ((String)m_value).isEmpty())
        {
            throw new IllegalArgumentException("The value '" + m_value + "' must not be an empty string.");
        }
        if (Collection.class.isAssignableFrom(m_value.getClass()) && ((Collection<?>)m_value).isEmpty())
        {
            throw new IllegalArgumentException("The value '" + m_value + "' must not be an empty collection.");
        }
        // m_value is non-null at this point, so this call only provides the chained return.
        return mustNotBe(null);
    }

    /**
     * This method returns a reference to the instance. The purpose this method serves is to circumvent the need for
     * Java's dynamic dispatch to return the correct reference from calls to the handful of methods on this base class
     * that return a reference to the instance. Concrete subclasses will implement this accordingly to return
     * themselves.
     *
     * @return A reference to the instance.
     */
    protected ValueContract<T> self()
    {
        // Subclasses may override this with a covariant return.
        return this;
    }
}

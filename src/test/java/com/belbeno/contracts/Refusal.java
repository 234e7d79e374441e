package com.belbeno.contracts;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.function.ThrowingRunnable;

/**
 * This class holds the one assertion the tests share: that a call is refused with a given exception and message.
 */
final class Refusal
{
    /**
     * This method verifies that a call throws the given exception type with a message containing the given part.
     *
     * @param type The exception type the call must throw.
     * @param messagePart The part of the message that tells this refusal apart from the others.
     * @param call The call to make.
     */
    static void assertRefused(Class<? extends Throwable> type, String messagePart, ThrowingRunnable call)
    {
        String message = assertThrows(type, call).getMessage();
        assertTrue("'" + message + "' does not contain '" + messagePart + "'", message.contains(messagePart));
    }

    /**
     * This constructor creates a new instance of the <pre>Refusal</pre> class instance.
     */
    private Refusal()
    {
    }
}

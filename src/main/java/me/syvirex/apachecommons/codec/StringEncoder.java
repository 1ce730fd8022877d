package me.syvirex.apachecommons.codec;

import org.apache.commons.codec.EncoderException;

/**
 * Implementations provide both encode(Object) and this String overload.
 */
public interface StringEncoder extends Encoder {

    /**
     * Encodes a string into its encoded form.
     * 
     * @param source
     *        source represented as a String
     * @return encoding of the source as a String
     * @throws EncoderException
     *         thrown if there is an error condition during the Encoding process.
     */
    String encode(String source) throws EncoderException;
}

package me.syvirex.apachecommons.codec;

import org.apache.commons.codec.EncoderException;

/**
 * Whatever an implementation returns, a matching Decoder is expected to turn it back into the
 * original object.
 */
public interface Encoder {

    /**
     * Encodes an "Object" and returns the encoded content
     * as an Object. The Objects here may just be <code>char[]</code>
     * or <code>byte[]</code>. The intent is that a corresponding
     * Decoder will decode this Object to produce the original
     * Object.
     * 
     * @param source
     *        object to encode
     * @return an "encoded" Object
     * @throws EncoderException
     *         An encoder exception is thrown if the encoder
     *         experiences a failure condition during the encoding process.
     */
    Object encode(Object source) throws EncoderException;
}

package unnamed;

/**
 * One step over the words of a CipherState; the byte arrays are passed through untouched.
 */
interface BlockTransform {
    void transform(byte[] first, byte[] second);
}

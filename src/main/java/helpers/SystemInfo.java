package helpers;

/**
 * The parts of an ISO 15693 Get System Information answer that the reader shows. A field the tag
 * does not report stays 0.
 */
public class SystemInfo {
    public int blockCount;
    public int blockSize;
    public byte dsfid;
    public byte afi;
    public byte icReference;
}

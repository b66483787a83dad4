/*
 * Declares three constants with no data or behaviour; callers tell them apart by identity or
 * ordinal.
 */
package unnamed;

public enum BlockSizeDisplayType
{
    BLOCK_SIZEDISPLAYTYPE_PHYSIC,
    BLOCK_SIZEDISPLAYTYPE_RELATIVETOTAL,
    BLOCK_SIZEDISPLAYTYPE_RELATIVEBUSY
}

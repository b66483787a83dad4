/*
 * Checks four block transforms over CipherState by reflection: every declared field is filled from
 * a seeded Random, and check runs a transform built over that state. A transform must change the
 * state, and must give the same words whether its byte arrays are null or zero-filled. It must
 * also keep each bit position of the words independent of the others.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Random;
import java.util.function.Function;

public class TransformTest {
    /**
     * Every declared field is read and written with getInt and setInt. So CipherState must hold
     * only int fields this class can access, or these calls throw.
     */
    private static final Field[] WORDS = CipherState.class.getDeclaredFields();

    private static CipherState state(long seed) {
        Random random = new Random(seed);
        CipherState state = new CipherState();
        try {
            for (Field word : WORDS) {
                word.setInt(state, random.nextInt());
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
        return state;
    }

    private static int[] words(CipherState state) {
        return Arrays.stream(WORDS).mapToInt(word -> {
            try {
                return word.getInt(state);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }).toArray();
    }

    /** Every transform is deterministic, changes the state, and keeps each bit lane to itself. */
    private static void check(Function<CipherState, BlockTransform> make) {
        CipherState first = state(1);
        int[] before = words(first);
        make.apply(first).transform(null, null);
        int[] after = words(first);
        assertFalse(Arrays.equals(before, after));

        CipherState again = state(1);
        // The same seed gives the same start, so zero-filled 16-byte buffers must produce the
        // words that nulls did.
        make.apply(again).transform(new byte[16], new byte[16]);
        assertArrayEquals(after, words(again));

        // Lane 5 keeps its bits while every other lane takes other values: lane 5 ends the same.
        int lane = 1 << 5;
        CipherState mixed = state(2);
        int[] mixedWords = words(mixed);
        try {
            for (int i = 0; i < WORDS.length; i++) {
                // Bit 5 of each word comes from the seed-1 start, and every other bit comes from
                // seed 2.
                WORDS[i].setInt(mixed, (mixedWords[i] & ~lane) | (before[i] & lane));
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
        make.apply(mixed).transform(null, null);
        int[] mixedAfter = words(mixed);
        for (int i = 0; i < WORDS.length; i++) {
            // Bit 5 of each word must end as it did from seed 1. So no other bit position may feed
            // into it.
            assertEquals(WORDS[i].getName(), after[i] & lane, mixedAfter[i] & lane);
        }
    }

    @Test
    public void cipherRound() {
        check(state -> new CipherRound(state, (byte) 0));
    }

    @Test
    public void bitsliceRound2() {
        check(state -> new BitsliceRound2(state, (byte) 0));
    }

    @Test
    public void bitsliceTransform() {
        check(state -> new BitsliceTransform(state, (byte) 0));
    }

    @Test
    public void blockStepper() {
        // BlockStepper is built from the state alone; the other three transforms also take a byte,
        // passed as 0.
        check(BlockStepper::new);
    }
}

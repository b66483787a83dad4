/*
 * Applies a fixed boolean circuit to the integral words of a shared CipherState as one
 * BlockTransform step. Every gate is an AND, AND-NOT, OR or XOR of two words, so each bit position
 * is computed independently of the others, as if many copies of the circuit ran side by side in
 * one pass. The class keeps no words of its own. Some state fields act as scratch registers that
 * are overwritten again and again, while others take a result by XOR and are then read by later
 * gates. Because the same fields are both read and rewritten, the statements must run exactly in
 * their written order.
 */
package unnamed;

/**
 * Implements BlockTransform by working only through the CipherState reference it is given; two
 * instances built on the same state object read and write the same words.
 */
final class BitsliceRound2 implements BlockTransform {

    /**
     * Final, so an instance always works on the state it was built with, even though the words
     * inside that state change on every call to transform.
     */
    final CipherState state;

    /**
     * The only place the state reference is stored; the package-visible constructor delegates
     * here.
     */
    private BitsliceRound2(CipherState state) {
        this.state = state;
    }

    /**
     * Package-level way to build an instance; it passes the state straight to the private
     * constructor.
     */
    BitsliceRound2(CipherState state, byte marker) {
        this(state);
    }

    // Mixes the bitsliced state words held in the shared state in place; the byte arrays are not read.
    @Override
    public final void transform(byte[] sx, byte[] rkey) {
        // The opening group reads only s29, s45, s53 and s103. It writes derived terms such as
        // s118, s77, s140, s159, s112, s67, s164, s129 and s141, which nothing rewrites until s37
        // has been updated further down and is combined with them. Worked example with 4-bit
        // lanes: s29 = 1100 and s45 = 1010 give s29 & ~s45 = 0100.
        state.s118 = state.s29 & ~state.s45;
        // The entry value of s149 is consumed here. The result waits until it is combined with the
        // s37 | s103 term after s37 changes.
        state.s149 = state.s118 ^ state.s149;
        // s118 can be reused at once because its AND-NOT term has just been folded into s149.
        state.s118 = state.s53 | state.s45;
        state.s118 = state.s103 ^ state.s118;
        state.s88 = state.s45 ^ state.s29;
        state.s141 = state.s88 ^ state.s53;
        state.s77 = state.s88 & ~state.s53;
        state.s139 = state.s45 & state.s29;
        // Together with the next line this leaves s140 = s139 & s53, because x ^ (x & ~y) keeps
        // exactly the bits where y is set. Example: s139 = 1110 and s53 = 0110 give 1000 here,
        // then 1110 ^ 1000 = 0110.
        state.s140 = state.s139 & ~state.s53;
        state.s140 = state.s139 ^ state.s140;
        state.s159 = state.s53 | state.s139;
        state.s159 = state.s103 ^ state.s159;
        // Repeats the s53 | s139 value that was used for s159, but keeps it unmodified, since s159
        // has already been XORed with s103.
        state.s112 = state.s53 | state.s139;
        state.s104 = state.s29 & ~state.s139;
        state.s67 = state.s53 | state.s104;
        state.s67 = state.s103 ^ state.s67;
        state.s164 = state.s139 & ~state.s53;
        state.s164 = state.s45 ^ state.s164;
        state.s129 = state.s139 & ~state.s53;
        state.s129 = state.s29 ^ state.s129;
        // These lines read s34 and s26 as they were on entry. Both are rewritten later by XOR, so
        // moving these gates below those points would feed them the new values and change every
        // result derived from them.
        state.s82 = state.s82 & ~state.s34;
        state.s82 = state.s99 ^ state.s82;
        state.s72 = state.s34 | state.s72;
        state.s72 = state.s100 ^ state.s72;
        state.s72 = state.s50 & ~state.s72;
        state.s72 = state.s82 ^ state.s72;
        // s7 takes its new value here. It is then read as a selector by many gates after s37 is
        // updated, so this line must come before them. s7 is updated once more near the end, right
        // before another gate reads it.
        state.s7 = state.s72 ^ state.s7;
        state.s72 = state.s26 & state.s34;
        state.s72 = state.s2 ^ state.s72;
        state.s133 = state.s72 ^ state.s133;
        // This XOR chain threads one term through s133, s73 and s85 into s25, consuming the entry
        // value of each. Those three fields are free straight after and are reassigned at once
        // from s25 and s17.
        state.s73 = state.s133 ^ state.s73;
        state.s85 = state.s73 ^ state.s85;
        state.s25 = state.s85 ^ state.s25;
        state.s85 = state.s17 & ~state.s25;
        // s73 and s133 both receive s25 | s17. s133 is narrowed immediately. s73 is kept until it
        // is XORed with s86 once s1 is known.
        state.s73 = state.s25 | state.s17;
        state.s133 = state.s25 | state.s17;
        // (s25 | s17) ^ s17 equals s25 & ~s17. Example: s25 = 1010 and s17 = 0110 give 1110 ^ 0110
        // = 1000.
        state.s133 = state.s17 ^ state.s133;
        state.s133 = state.s33 & ~state.s133;
        state.s133 = state.s133 & ~state.s9;
        state.s106 = state.s25 | state.s106;
        state.s117 = state.s117 & ~state.s34;
        state.s117 = state.s155 ^ state.s117;
        state.s132 = state.s117 ^ state.s132;
        // Once s57 is settled, the gates up to the update of s36 draw on s57, s41, s33, s3, s25
        // and s49 as selectors, and keep rewriting s72, s155, s124, s99 and s81 as scratch.
        state.s57 = state.s132 ^ state.s57;
        state.s132 = state.s57 & state.s41;
        state.s147 = state.s132 ^ state.s147;
        state.s147 = state.s147 | state.s3;
        state.s147 = state.s57 ^ state.s147;
        state.s117 = state.s33 & state.s132;
        state.s117 = state.s132 ^ state.s117;
        state.s102 = state.s117 ^ state.s102;
        state.s102 = state.s25 | state.s102;
        state.s117 = state.s41 & ~state.s132;
        // s155 and s72 start from the same s33 & ~s117 value. s72 is narrowed by s3 on the next
        // line, while s155 is kept until it is XORed with s66.
        state.s155 = state.s33 & ~state.s117;
        state.s72 = state.s33 & ~state.s117;
        state.s72 = state.s3 & ~state.s72;
        state.s82 = state.s117 ^ state.s33;
        // s100 ends as s33 & s41 & ~s57. s99 is then the lanes of s3 where that product is clear.
        state.s100 = state.s41 & ~state.s57;
        state.s100 = state.s33 & state.s100;
        state.s99 = state.s3 & ~state.s100;
        state.s119 = state.s57 ^ state.s119;
        state.s74 = state.s119 | state.s3;
        state.s74 = state.s25 | state.s74;
        state.s74 = state.s119 ^ state.s74;
        state.s74 = state.s49 | state.s74;
        state.s119 = state.s33 & state.s57;
        state.s56 = state.s119 & ~state.s3;
        state.s124 = state.s57 & ~state.s41;
        // The entry value of s154 absorbs s57 & ~s41. It is read twice: here through s124, and
        // later when s155 is finished.
        state.s154 = state.s124 ^ state.s154;
        state.s124 = state.s3 & state.s154;
        state.s124 = state.s25 | state.s124;
        state.s138 = state.s57 | state.s41;
        state.s66 = state.s138 ^ state.s66;
        state.s72 = state.s66 ^ state.s72;
        state.s102 = state.s72 ^ state.s102;
        state.s99 = state.s138 ^ state.s99;
        state.s99 = state.s99 & ~state.s25;
        state.s72 = state.s3 & ~state.s57;
        // s66 can be reassigned because its entry-derived value has already gone into s72 and from
        // there into s102.
        state.s66 = state.s57 ^ state.s41;
        state.s81 = state.s33 & state.s66;
        state.s81 = state.s117 ^ state.s81;
        state.s81 = state.s3 & ~state.s81;
        state.s81 = state.s119 ^ state.s81;
        state.s81 = state.s81 & ~state.s25;
        state.s81 = state.s56 ^ state.s81;
        // s49 acts as a mask here. Where a lane of s49 is set, the OR forces that lane to 1 before
        // s102 is XORed in.
        state.s81 = state.s49 | state.s81;
        state.s81 = state.s102 ^ state.s81;
        // s105 takes this result and is not read again until the s26 block, where it gates several
        // terms by AND-NOT or OR.
        state.s105 = state.s81 ^ state.s105;
        state.s143 = state.s66 ^ state.s143;
        state.s143 = state.s143 ^ state.s3;
        state.s155 = state.s66 ^ state.s155;
        state.s155 = state.s155 & ~state.s3;
        state.s155 = state.s82 ^ state.s155;
        state.s106 = state.s155 ^ state.s106;
        state.s155 = state.s3 & state.s66;
        state.s155 = state.s82 ^ state.s155;
        state.s99 = state.s155 ^ state.s99;
        state.s155 = state.s33 & state.s66;
        state.s155 = state.s132 ^ state.s155;
        state.s155 = state.s155 | state.s3;
        state.s155 = state.s154 ^ state.s155;
        state.s124 = state.s155 ^ state.s124;
        state.s124 = state.s124 & ~state.s49;
        state.s124 = state.s106 ^ state.s124;
        // s0 changes here. Every later gate that uses s0, including the s62 and s32 groups, reads
        // this updated word.
        state.s0 = state.s124 ^ state.s0;
        state.s124 = state.s33 & ~state.s66;
        state.s124 = state.s138 ^ state.s124;
        state.s124 = state.s124 | state.s3;
        state.s124 = state.s100 ^ state.s124;
        state.s124 = state.s124 & ~state.s25;
        state.s124 = state.s143 ^ state.s124;
        state.s74 = state.s124 ^ state.s74;
        state.s14 = state.s74 ^ state.s14;
        state.s144 = state.s66 ^ state.s144;
        state.s72 = state.s144 ^ state.s72;
        state.s72 = state.s25 | state.s72;
        state.s72 = state.s147 ^ state.s72;
        state.s72 = state.s72 | state.s49;
        state.s72 = state.s99 ^ state.s72;
        // s36 takes its new value, and the very next line starts reusing s72 as scratch, combining
        // it with s6. The new s36 later masks the s4/s20 terms and the s28/s6/s44 terms.
        state.s36 = state.s72 ^ state.s36;
        state.s72 = state.s6 | state.s36;
        // The second stage builds s48 from s130, s18 and the entry value of s59. s48 then selects
        // bits of s70, s150, s131, s93, s107, s111 and s115 by AND or AND-NOT. Each of those
        // selector lines reads its target's entry value before overwriting it.
        state.s59 = state.s130 | state.s59;
        state.s59 = state.s18 ^ state.s59;
        state.s48 = state.s59 ^ state.s48;
        state.s70 = state.s70 & state.s48;
        state.s70 = state.s123 ^ state.s70;
        state.s150 = state.s48 & ~state.s150;
        state.s150 = state.s122 ^ state.s150;
        state.s150 = state.s150 & ~state.s86;
        state.s131 = state.s48 & ~state.s131;
        state.s131 = state.s153 ^ state.s131;
        state.s93 = state.s48 & ~state.s93;
        state.s93 = state.s114 ^ state.s93;
        state.s93 = state.s86 | state.s93;
        state.s93 = state.s70 ^ state.s93;
        // s37 changes here and becomes the main selector for the following stretch. The terms
        // prepared at the top from s29, s45 and s53 are now combined with it.
        state.s37 = state.s93 ^ state.s37;
        state.s93 = state.s37 | state.s103;
        state.s93 = state.s157 ^ state.s93;
        state.s93 = state.s7 & ~state.s93;
        // Uses the s88 ^ s53 value from the opening group. Nothing has touched s141 since then.
        state.s141 = state.s141 ^ state.s37;
        state.s157 = state.s37 & ~state.s146;
        state.s157 = state.s140 ^ state.s157;
        state.s70 = state.s157 & state.s7;
        state.s70 = state.s157 ^ state.s70;
        state.s70 = state.s61 & ~state.s70;
        state.s112 = state.s37 | state.s112;
        state.s112 = state.s77 ^ state.s112;
        state.s112 = state.s7 & state.s112;
        state.s159 = state.s159 & ~state.s37;
        state.s159 = state.s89 ^ state.s159;
        state.s159 = state.s7 & ~state.s159;
        state.s118 = state.s37 & ~state.s118;
        state.s118 = state.s146 ^ state.s118;
        state.s159 = state.s118 ^ state.s159;
        state.s158 = state.s158 & ~state.s37;
        state.s158 = state.s53 ^ state.s158;
        state.s93 = state.s158 ^ state.s93;
        state.s93 = state.s61 & state.s93;
        state.s140 = state.s140 & ~state.s37;
        state.s140 = state.s139 ^ state.s140;
        state.s140 = state.s7 & ~state.s140;
        state.s140 = state.s141 ^ state.s140;
        state.s93 = state.s140 ^ state.s93;
        state.s2 = state.s93 ^ state.s2;
        // s93, s140 and s158 all receive s135 | s2 so that each can be consumed separately later.
        // The next two lines turn s118 into (s2 | s135) ^ s135, which is s2 & ~s135.
        state.s93 = state.s135 | state.s2;
        state.s140 = state.s135 | state.s2;
        state.s141 = state.s135 & ~state.s2;
        state.s158 = state.s135 | state.s2;
        state.s118 = state.s2 | state.s135;
        state.s118 = state.s135 ^ state.s118;
        state.s103 = state.s37 | state.s103;
        state.s103 = state.s149 ^ state.s103;
        state.s67 = state.s37 | state.s67;
        state.s67 = state.s146 ^ state.s67;
        state.s112 = state.s67 ^ state.s112;
        state.s67 = state.s21 & ~state.s37;
        state.s146 = state.s146 & ~state.s37;
        state.s146 = state.s164 ^ state.s146;
        // s164 = s37 | s5 feeds s149 and s89 first. Only after that is it narrowed to s37 & ~s5,
        // so these three lines must keep their order.
        state.s164 = state.s37 | state.s5;
        state.s149 = state.s21 & state.s164;
        state.s89 = state.s21 & state.s164;
        state.s164 = state.s164 & ~state.s5;
        state.s149 = state.s164 ^ state.s149;
        state.s149 = state.s29 & ~state.s149;
        state.s164 = state.s21 & ~state.s37;
        state.s157 = state.s21 & state.s37;
        state.s114 = state.s5 & ~state.s37;
        state.s89 = state.s114 ^ state.s89;
        state.s101 = state.s89 ^ state.s101;
        state.s101 = state.s84 & state.s101;
        state.s114 = state.s21 & state.s114;
        state.s114 = state.s5 ^ state.s114;
        state.s89 = state.s37 & state.s5;
        state.s157 = state.s89 ^ state.s157;
        state.s157 = state.s29 & ~state.s157;
        state.s157 = state.s114 ^ state.s157;
        state.s153 = state.s21 & state.s89;
        state.s153 = state.s29 & ~state.s153;
        state.s153 = state.s120 ^ state.s153;
        state.s101 = state.s153 ^ state.s101;
        // s153 must be taken from s101 before the next line narrows s101 with s121. Swapping the
        // two lines would make s153 read the narrowed word.
        state.s153 = state.s101 | state.s121;
        state.s101 = state.s121 & state.s101;
        state.s120 = state.s21 & ~state.s89;
        state.s120 = state.s29 & ~state.s120;
        state.s122 = state.s21 & ~state.s89;
        state.s122 = state.s37 ^ state.s122;
        state.s96 = state.s122 ^ state.s96;
        state.s96 = state.s84 & ~state.s96;
        state.s164 = state.s89 ^ state.s164;
        state.s122 = state.s29 & state.s164;
        state.s122 = state.s114 ^ state.s122;
        state.s122 = state.s84 & ~state.s122;
        state.s164 = state.s29 & state.s164;
        state.s89 = state.s5 & ~state.s89;
        state.s67 = state.s89 ^ state.s67;
        state.s164 = state.s67 ^ state.s164;
        state.s164 = state.s84 & ~state.s164;
        state.s164 = state.s157 ^ state.s164;
        state.s89 = state.s21 & ~state.s89;
        state.s89 = state.s37 ^ state.s89;
        state.s149 = state.s89 ^ state.s149;
        state.s96 = state.s149 ^ state.s96;
        // The same pattern as with s101: s149 reads s96 | s121 first, then s96 is cut down to s121
        // & s96.
        state.s149 = state.s96 | state.s121;
        state.s149 = state.s164 ^ state.s149;
        // Reads the s48 built at the start of the second stage. s48 keeps that value until it is
        // rebuilt from s78 and s69 later on.
        state.s149 = state.s149 ^ state.s48;
        state.s158 = state.s149 & ~state.s158;
        state.s96 = state.s121 & state.s96;
        state.s96 = state.s164 ^ state.s96;
        // s34 changes here. Gates from now on see the new word, unlike the lines near the top that
        // read its entry value.
        state.s34 = state.s96 ^ state.s34;
        state.s96 = state.s118 & ~state.s34;
        state.s120 = state.s89 ^ state.s120;
        state.s122 = state.s120 ^ state.s122;
        state.s101 = state.s122 ^ state.s101;
        state.s52 = state.s101 ^ state.s52;
        state.s153 = state.s122 ^ state.s153;
        state.s62 = state.s153 ^ state.s62;
        state.s153 = state.s62 & ~state.s0;
        state.s153 = state.s0 ^ state.s153;
        state.s122 = state.s62 & state.s0;
        state.s88 = state.s37 | state.s88;
        state.s88 = state.s129 ^ state.s88;
        state.s88 = state.s7 & ~state.s88;
        state.s88 = state.s146 ^ state.s88;
        state.s70 = state.s88 ^ state.s70;
        state.s22 = state.s70 ^ state.s22;
        state.s98 = state.s37 | state.s98;
        state.s98 = state.s77 ^ state.s98;
        state.s98 = state.s7 & ~state.s98;
        state.s98 = state.s104 ^ state.s98;
        state.s98 = state.s61 & ~state.s98;
        state.s98 = state.s112 ^ state.s98;
        // s4 takes its new value. The following lines split s4 and s20 into their overlap,
        // one-sided differences, XOR and OR, some of them masked by s36, for later use.
        state.s4 = state.s98 ^ state.s4;
        state.s98 = state.s4 & state.s20;
        state.s112 = state.s20 & ~state.s98;
        state.s104 = state.s4 & ~state.s20;
        state.s77 = state.s104 & ~state.s36;
        state.s70 = state.s20 & ~state.s4;
        state.s88 = state.s36 & state.s70;
        state.s146 = state.s4 ^ state.s20;
        state.s129 = state.s20 | state.s4;
        state.s101 = state.s129 & ~state.s20;
        state.s139 = state.s37 | state.s139;
        state.s139 = state.s113 ^ state.s139;
        state.s139 = state.s139 & state.s7;
        state.s139 = state.s103 ^ state.s139;
        state.s139 = state.s139 & state.s61;
        state.s139 = state.s159 ^ state.s139;
        state.s16 = state.s139 ^ state.s16;
        state.s107 = state.s48 & ~state.s107;
        state.s107 = state.s13 ^ state.s107;
        state.s107 = state.s86 | state.s107;
        state.s111 = state.s48 & state.s111;
        state.s111 = state.s110 ^ state.s111;
        state.s150 = state.s111 ^ state.s150;
        // s15 takes its new value and starts a group driven by s15, s39, s31, s61 and s23.
        state.s15 = state.s150 ^ state.s15;
        state.s150 = state.s15 ^ state.s39;
        state.s111 = state.s150 & state.s31;
        state.s111 = state.s151 ^ state.s111;
        state.s71 = state.s111 ^ state.s71;
        // s111 = s15 & ~s61 is read by s151, s110 and s13 before it is widened by s39 a few lines
        // down. The order of those reads matters.
        state.s111 = state.s15 & ~state.s61;
        state.s151 = state.s61 | state.s111;
        state.s151 = state.s151 & ~state.s39;
        state.s110 = state.s111 & ~state.s39;
        // Ends as s111 & s39, because x ^ (x & ~y) = x & y, and is then masked by s31.
        state.s110 = state.s111 ^ state.s110;
        state.s110 = state.s110 & state.s31;
        state.s13 = state.s111 ^ state.s39;
        state.s13 = state.s31 & state.s13;
        state.s111 = state.s39 | state.s111;
        state.s139 = state.s15 ^ state.s61;
        state.s136 = state.s139 ^ state.s136;
        state.s159 = state.s15 & ~state.s39;
        state.s68 = state.s159 ^ state.s68;
        state.s68 = state.s68 & ~state.s23;
        state.s159 = state.s15 & ~state.s39;
        state.s159 = state.s139 ^ state.s159;
        state.s159 = state.s159 & state.s31;
        state.s159 = state.s151 ^ state.s159;
        state.s159 = state.s23 | state.s159;
        state.s151 = state.s15 | state.s61;
        state.s103 = state.s31 & ~state.s151;
        state.s103 = state.s150 ^ state.s103;
        state.s79 = state.s103 ^ state.s79;
        state.s151 = state.s39 | state.s151;
        state.s151 = state.s15 ^ state.s151;
        state.s103 = state.s61 & ~state.s15;
        state.s150 = state.s61 & ~state.s103;
        state.s150 = state.s39 | state.s150;
        state.s150 = state.s103 ^ state.s150;
        state.s150 = state.s31 & state.s150;
        state.s150 = state.s139 ^ state.s150;
        state.s160 = state.s150 ^ state.s160;
        state.s76 = state.s103 ^ state.s76;
        state.s76 = state.s76 & ~state.s23;
        state.s76 = state.s110 ^ state.s76;
        state.s76 = state.s7 & ~state.s76;
        state.s76 = state.s79 ^ state.s76;
        // s32 takes its new value. The lines that follow derive the basic pairings of s32 with s16
        // and s0 that the s24 block below relies on.
        state.s32 = state.s76 ^ state.s32;
        state.s76 = state.s32 & ~state.s16;
        // s32 & ~(s32 & ~s16) simplifies to s32 & s16. Example: s32 = 1010 and s16 = 0110 give s76
        // = 1000, then s79 = 1010 & 0111 = 0010.
        state.s79 = state.s32 & ~state.s76;
        state.s110 = state.s0 | state.s32;
        state.s150 = state.s32 & state.s16;
        state.s139 = state.s150 & state.s0;
        state.s113 = state.s16 | state.s32;
        state.s120 = state.s16 & ~state.s32;
        // s120 | s32 equals s16 | s32, since s120 = s16 & ~s32. Example: s16 = 1100 and s32 = 1010
        // give s120 = 0100, then 0100 | 1010 = 1110.
        state.s89 = state.s120 | state.s32;
        state.s164 = state.s16 ^ state.s32;
        state.s157 = state.s0 | state.s164;
        state.s103 = state.s39 | state.s103;
        state.s13 = state.s103 ^ state.s13;
        state.s142 = state.s13 ^ state.s142;
        state.s142 = state.s7 & state.s142;
        state.s142 = state.s160 ^ state.s142;
        state.s50 = state.s142 ^ state.s50;
        state.s142 = state.s15 & state.s61;
        state.s111 = state.s142 ^ state.s111;
        state.s111 = state.s31 | state.s111;
        state.s111 = state.s128 ^ state.s111;
        state.s94 = state.s111 ^ state.s94;
        state.s94 = state.s94 & state.s7;
        state.s94 = state.s71 ^ state.s94;
        // s28 takes its new value. It is paired with s6 and s36 into terms that wait for s60.
        state.s28 = state.s94 ^ state.s28;
        state.s94 = state.s28 | state.s6;
        state.s94 = state.s36 & ~state.s94;
        state.s71 = state.s28 | state.s36;
        state.s111 = state.s28 | state.s6;
        state.s128 = state.s6 & ~state.s28;
        // s160 and s128 get the same s6 & ~s28 & ~s36 value, because each is then XORed with a
        // different term before the s60 block reads it.
        state.s160 = state.s128 & ~state.s36;
        state.s128 = state.s128 & ~state.s36;
        state.s13 = state.s6 & ~state.s28;
        state.s142 = state.s142 & ~state.s39;
        state.s103 = state.s142 & state.s31;
        state.s103 = state.s136 ^ state.s103;
        state.s68 = state.s103 ^ state.s68;
        state.s68 = state.s7 & ~state.s68;
        state.s142 = state.s31 & ~state.s142;
        state.s142 = state.s151 ^ state.s142;
        state.s159 = state.s142 ^ state.s159;
        state.s68 = state.s159 ^ state.s68;
        state.s54 = state.s68 ^ state.s54;
        state.s68 = state.s54 & ~state.s0;
        state.s115 = state.s48 & ~state.s115;
        state.s115 = state.s95 ^ state.s115;
        state.s107 = state.s115 ^ state.s107;
        // s19 takes its new value. Up to the update of s24, s19 is combined with s3, s11, s35,
        // s91, s92, s116, s125 and s134, and the results are gated by s57 and s27.
        state.s19 = state.s107 ^ state.s19;
        state.s107 = state.s3 & ~state.s19;
        state.s107 = state.s134 ^ state.s107;
        state.s107 = state.s107 & ~state.s11;
        state.s162 = state.s19 | state.s162;
        state.s162 = state.s91 ^ state.s162;
        state.s162 = state.s162 ^ state.s11;
        state.s115 = state.s92 & ~state.s19;
        state.s115 = state.s116 ^ state.s115;
        state.s95 = state.s19 | state.s91;
        state.s95 = state.s3 ^ state.s95;
        state.s108 = state.s95 ^ state.s108;
        state.s95 = state.s35 & ~state.s19;
        state.s95 = state.s92 ^ state.s95;
        state.s95 = state.s95 & state.s11;
        state.s159 = state.s19 | state.s35;
        state.s159 = state.s91 ^ state.s159;
        state.s159 = state.s11 | state.s159;
        state.s142 = state.s19 | state.s35;
        state.s151 = state.s116 ^ state.s19;
        state.s151 = state.s11 & ~state.s151;
        state.s151 = state.s142 ^ state.s151;
        state.s151 = state.s57 | state.s151;
        state.s142 = state.s3 & ~state.s19;
        state.s142 = state.s11 | state.s142;
        state.s103 = state.s134 & ~state.s19;
        // s134 ^ (s134 & ~s19) reduces to s134 & s19. s103 then feeds s126, s107, s95 and s161.
        state.s103 = state.s134 ^ state.s103;
        state.s126 = state.s103 ^ state.s126;
        state.s126 = state.s57 | state.s126;
        state.s107 = state.s103 ^ state.s107;
        state.s107 = state.s57 | state.s107;
        state.s95 = state.s103 ^ state.s95;
        state.s95 = state.s95 & ~state.s57;
        state.s95 = state.s19 ^ state.s95;
        state.s95 = state.s27 & ~state.s95;
        state.s161 = state.s103 ^ state.s161;
        state.s103 = state.s11 | state.s19;
        state.s151 = state.s103 ^ state.s151;
        state.s151 = state.s27 & ~state.s151;
        state.s103 = state.s116 & ~state.s19;
        state.s103 = state.s35 ^ state.s103;
        state.s103 = state.s103 & state.s11;
        state.s103 = state.s35 ^ state.s103;
        state.s103 = state.s57 | state.s103;
        // Reads s91 before it is reassigned through s116 a few lines down.
        state.s136 = state.s19 | state.s91;
        // s134 is narrowed only now, after its entry value has already fed s107 and s103.
        state.s134 = state.s134 & ~state.s19;
        state.s134 = state.s92 ^ state.s134;
        state.s75 = state.s134 ^ state.s75;
        state.s75 = state.s75 & ~state.s57;
        state.s75 = state.s162 ^ state.s75;
        state.s162 = state.s125 & ~state.s19;
        state.s162 = state.s3 ^ state.s162;
        state.s162 = state.s162 & state.s11;
        state.s162 = state.s136 ^ state.s162;
        state.s126 = state.s162 ^ state.s126;
        state.s116 = state.s116 & ~state.s19;
        state.s116 = state.s91 ^ state.s116;
        state.s91 = state.s11 & ~state.s116;
        state.s91 = state.s115 ^ state.s91;
        state.s103 = state.s91 ^ state.s103;
        state.s151 = state.s103 ^ state.s151;
        state.s42 = state.s151 ^ state.s42;
        state.s142 = state.s116 ^ state.s142;
        state.s107 = state.s142 ^ state.s107;
        state.s95 = state.s107 ^ state.s95;
        state.s38 = state.s95 ^ state.s38;
        // Reads the entry value of s125, which is also read through s162 above. s125 is free
        // afterwards and is rewritten in the s24 block.
        state.s163 = state.s19 | state.s163;
        state.s163 = state.s125 ^ state.s163;
        state.s159 = state.s163 ^ state.s159;
        state.s159 = state.s159 & ~state.s57;
        state.s159 = state.s161 ^ state.s159;
        state.s159 = state.s27 & ~state.s159;
        state.s159 = state.s126 ^ state.s159;
        // s24 takes its new value. The long group that follows crosses s24 with s2, s135, s149,
        // s32 and s0, keeping each partial term in a field until it is folded back.
        state.s24 = state.s159 ^ state.s24;
        state.s159 = state.s2 | state.s24;
        state.s93 = state.s159 ^ state.s93;
        state.s158 = state.s93 ^ state.s158;
        // Consumes the s135 | s2 word stored earlier in s158, now XORed with the updated s93.
        state.s158 = state.s32 & ~state.s158;
        state.s159 = state.s135 | state.s159;
        state.s159 = state.s149 | state.s159;
        state.s89 = state.s24 & state.s89;
        state.s89 = state.s32 ^ state.s89;
        state.s126 = state.s135 | state.s24;
        state.s161 = state.s24 & state.s120;
        state.s125 = state.s2 ^ state.s24;
        state.s95 = state.s149 | state.s125;
        state.s107 = state.s125 & ~state.s135;
        state.s107 = state.s2 ^ state.s107;
        state.s142 = state.s125 ^ state.s135;
        state.s116 = state.s125 & ~state.s135;
        state.s151 = state.s24 & state.s32;
        state.s151 = state.s0 | state.s151;
        state.s151 = state.s89 ^ state.s151;
        state.s89 = state.s2 & ~state.s24;
        state.s103 = state.s89 & ~state.s135;
        state.s103 = state.s103 & ~state.s149;
        state.s159 = state.s89 ^ state.s159;
        state.s159 = state.s32 & ~state.s159;
        state.s91 = state.s89 | state.s24;
        state.s115 = state.s91 ^ state.s135;
        state.s103 = state.s115 ^ state.s103;
        state.s89 = state.s89 & ~state.s149;
        state.s89 = state.s93 ^ state.s89;
        state.s89 = state.s32 & state.s89;
        state.s89 = state.s103 ^ state.s89;
        state.s103 = state.s24 & state.s2;
        state.s93 = state.s103 & ~state.s149;
        state.s93 = state.s107 ^ state.s93;
        state.s93 = state.s32 & ~state.s93;
        state.s115 = state.s103 & ~state.s135;
        state.s115 = state.s103 ^ state.s115;
        state.s95 = state.s115 ^ state.s95;
        state.s95 = state.s32 & ~state.s95;
        state.s115 = state.s115 & ~state.s149;
        state.s115 = state.s126 ^ state.s115;
        state.s93 = state.s115 ^ state.s93;
        state.s103 = state.s149 | state.s103;
        state.s103 = state.s142 ^ state.s103;
        state.s159 = state.s103 ^ state.s159;
        // s103 is a fresh scratch here: s164 ^ s24, where s164 still holds s16 ^ s32.
        state.s103 = state.s164 ^ state.s24;
        state.s142 = state.s24 & ~state.s120;
        state.s142 = state.s150 ^ state.s142;
        state.s115 = state.s24 & state.s150;
        state.s157 = state.s115 ^ state.s157;
        state.s115 = state.s24 & ~state.s135;
        state.s140 = state.s24 ^ state.s140;
        state.s126 = state.s149 & ~state.s140;
        state.s126 = state.s107 ^ state.s126;
        state.s95 = state.s126 ^ state.s95;
        state.s126 = state.s24 & ~state.s164;
        // s164 ^ (s24 & ~s164) equals s164 | s24, since the two parts never share a set bit.
        // Example: s24 = 1010 and s164 = 0110 give s126 = 1000, then 0110 ^ 1000 = 1110.
        state.s126 = state.s164 ^ state.s126;
        state.s113 = state.s24 & ~state.s113;
        state.s113 = state.s120 ^ state.s113;
        state.s107 = state.s24 & ~state.s2;
        state.s162 = state.s24 & ~state.s107;
        state.s136 = state.s135 | state.s162;
        state.s136 = state.s125 ^ state.s136;
        state.s136 = state.s136 & ~state.s149;
        state.s136 = state.s140 ^ state.s136;
        state.s158 = state.s136 ^ state.s158;
        state.s116 = state.s162 ^ state.s116;
        state.s115 = state.s162 ^ state.s115;
        state.s162 = state.s107 & ~state.s135;
        state.s162 = state.s107 ^ state.s162;
        state.s136 = state.s32 & ~state.s162;
        state.s140 = state.s135 | state.s107;
        state.s140 = state.s107 ^ state.s140;
        state.s140 = state.s149 & ~state.s140;
        state.s140 = state.s125 ^ state.s140;
        state.s136 = state.s140 ^ state.s136;
        state.s140 = state.s149 | state.s107;
        state.s140 = state.s115 ^ state.s140;
        state.s140 = state.s32 & state.s140;
        state.s140 = state.s162 ^ state.s140;
        // s107 is reused after its s24 & ~s2 value has fed s162, s140 and s136. The word built
        // from here is finished with an XOR against s32.
        state.s107 = state.s135 | state.s107;
        state.s107 = state.s91 ^ state.s107;
        state.s107 = state.s149 | state.s107;
        state.s107 = state.s116 ^ state.s107;
        state.s107 = state.s107 ^ state.s32;
        // Many terms are now prepared with s0 as a selector, and nothing rewrites them until s8 is
        // known. The s8 group then ANDs each one with s8 or its complement, uses s62 to choose
        // between pairs, and folds the results into s41, s27, s31 and s84.
        state.s116 = state.s24 & ~state.s76;
        state.s116 = state.s79 ^ state.s116;
        state.s91 = state.s0 | state.s116;
        state.s91 = state.s113 ^ state.s91;
        state.s116 = state.s0 | state.s116;
        state.s116 = state.s76 ^ state.s116;
        state.s113 = state.s24 & ~state.s32;
        state.s113 = state.s120 ^ state.s113;
        state.s113 = state.s0 | state.s113;
        state.s113 = state.s142 ^ state.s113;
        state.s79 = state.s24 & ~state.s79;
        state.s79 = state.s164 ^ state.s79;
        state.s79 = state.s0 | state.s79;
        state.s79 = state.s161 ^ state.s79;
        state.s161 = state.s24 & ~state.s32;
        // s32 ^ (s24 & ~s32) equals s24 | s32. s164 and s161 are then built from it with s0 as the
        // mask.
        state.s161 = state.s32 ^ state.s161;
        state.s164 = state.s161 & ~state.s0;
        state.s164 = state.s24 ^ state.s164;
        state.s161 = state.s0 | state.s161;
        state.s76 = state.s24 & state.s76;
        state.s76 = state.s32 ^ state.s76;
        state.s161 = state.s76 ^ state.s161;
        state.s142 = state.s0 | state.s76;
        state.s142 = state.s103 ^ state.s142;
        state.s120 = state.s24 & ~state.s32;
        state.s120 = state.s0 | state.s120;
        state.s120 = state.s126 ^ state.s120;
        state.s150 = state.s24 & state.s150;
        state.s150 = state.s16 ^ state.s150;
        state.s150 = state.s0 & state.s150;
        state.s150 = state.s103 ^ state.s150;
        state.s87 = state.s163 ^ state.s87;
        state.s87 = state.s57 | state.s87;
        state.s87 = state.s108 ^ state.s87;
        state.s87 = state.s87 & state.s27;
        state.s87 = state.s75 ^ state.s87;
        // s44 takes its new value. The lines up to the s48 rebuild combine s44, s6, s28 and s36
        // into terms such as s128, s71, s94, s115, s92, s59, s72 and s160, which the s60 group
        // reads.
        state.s44 = state.s87 ^ state.s44;
        state.s87 = state.s44 & ~state.s6;
        state.s75 = state.s6 & ~state.s44;
        state.s108 = state.s75 & ~state.s28;
        // s75 ^ (s75 & ~s28) leaves s75 & s28, which is then masked by ~s36.
        state.s108 = state.s75 ^ state.s108;
        state.s108 = state.s108 & ~state.s36;
        state.s75 = state.s75 & ~state.s28;
        state.s75 = state.s87 ^ state.s75;
        // s163 and s75 get the same value so that each can take a different XOR afterwards: s163
        // with s87, and s75 with s111.
        state.s163 = state.s75 & ~state.s36;
        state.s75 = state.s75 & ~state.s36;
        state.s103 = state.s44 ^ state.s6;
        state.s126 = state.s103 & ~state.s28;
        state.s162 = state.s44 & state.s6;
        state.s115 = state.s6 & ~state.s162;
        state.s71 = state.s115 ^ state.s71;
        state.s125 = state.s28 | state.s115;
        state.s125 = state.s87 ^ state.s125;
        state.s125 = state.s125 ^ state.s36;
        state.s111 = state.s115 ^ state.s111;
        state.s134 = state.s111 & ~state.s36;
        state.s75 = state.s111 ^ state.s75;
        state.s13 = state.s162 ^ state.s13;
        state.s160 = state.s13 ^ state.s160;
        state.s92 = state.s162 & ~state.s28;
        state.s92 = state.s92 & ~state.s36;
        state.s92 = state.s115 ^ state.s92;
        state.s115 = state.s28 | state.s162;
        state.s67 = state.s6 | state.s44;
        state.s114 = state.s67 & ~state.s28;
        state.s123 = state.s28 | state.s67;
        // (s28 | s67) ^ s67 equals s28 & ~s67, before XOR with s36.
        state.s123 = state.s67 ^ state.s123;
        state.s123 = state.s123 ^ state.s36;
        state.s59 = state.s28 | state.s67;
        state.s59 = state.s87 ^ state.s59;
        state.s72 = state.s59 ^ state.s72;
        state.s59 = state.s67 & ~state.s28;
        state.s59 = state.s162 ^ state.s59;
        state.s59 = state.s59 & ~state.s36;
        state.s87 = state.s67 & ~state.s6;
        state.s163 = state.s87 ^ state.s163;
        state.s126 = state.s87 ^ state.s126;
        state.s128 = state.s126 ^ state.s128;
        state.s126 = state.s36 & ~state.s126;
        state.s126 = state.s111 ^ state.s126;
        state.s111 = state.s28 | state.s87;
        state.s111 = state.s162 ^ state.s111;
        state.s134 = state.s111 ^ state.s134;
        state.s114 = state.s87 ^ state.s114;
        state.s114 = state.s36 | state.s114;
        state.s114 = state.s13 ^ state.s114;
        state.s67 = state.s28 | state.s67;
        state.s67 = state.s103 ^ state.s67;
        state.s59 = state.s67 ^ state.s59;
        // Rebuilds s48 from the entry values of s78 and s69. Those fields, and s86 and s131 on the
        // next lines, are read here before they are reused as scratch in the s1 group. Moving this
        // below that group would read the wrong words.
        state.s48 = state.s78 & state.s48;
        state.s48 = state.s69 ^ state.s48;
        state.s86 = state.s48 | state.s86;
        state.s86 = state.s131 ^ state.s86;
        // s1 takes its new value. The group that follows combines s1 with s17, s25, s33, s9 and
        // s63. It fills s133, s78, s131 and s103, plus the s73 and s85 terms that feed s40 and s26
        // later.
        state.s1 = state.s86 ^ state.s1;
        state.s86 = state.s17 & state.s1;
        state.s131 = state.s17 & ~state.s86;
        state.s131 = state.s25 | state.s131;
        state.s131 = state.s33 & state.s131;
        state.s73 = state.s86 ^ state.s73;
        state.s73 = state.s33 & ~state.s73;
        state.s133 = state.s73 ^ state.s133;
        state.s133 = state.s63 | state.s133;
        state.s73 = state.s86 & ~state.s25;
        // s86 ^ (s86 & ~s25) leaves s86 & s25, and s33 then splits it into s86 and s73.
        state.s73 = state.s86 ^ state.s73;
        state.s86 = state.s33 & state.s73;
        state.s73 = state.s33 & ~state.s73;
        state.s48 = state.s1 ^ state.s17;
        state.s69 = state.s25 | state.s48;
        state.s78 = state.s25 | state.s48;
        state.s78 = state.s48 ^ state.s78;
        state.s78 = state.s33 & ~state.s78;
        state.s67 = state.s48 & ~state.s25;
        state.s67 = state.s48 ^ state.s67;
        state.s86 = state.s67 ^ state.s86;
        state.s131 = state.s67 ^ state.s131;
        state.s85 = state.s48 ^ state.s85;
        state.s78 = state.s85 ^ state.s78;
        state.s78 = state.s9 | state.s78;
        state.s78 = state.s131 ^ state.s78;
        state.s78 = state.s63 | state.s78;
        state.s131 = state.s33 & state.s85;
        state.s85 = state.s85 & ~state.s33;
        state.s48 = state.s25 | state.s48;
        state.s48 = state.s1 ^ state.s48;
        state.s67 = state.s1 & ~state.s17;
        state.s67 = state.s67 ^ state.s25;
        state.s85 = state.s67 ^ state.s85;
        state.s103 = state.s25 | state.s1;
        state.s103 = state.s33 & ~state.s103;
        state.s103 = state.s48 ^ state.s103;
        state.s103 = state.s103 & ~state.s9;
        state.s48 = state.s1 | state.s17;
        state.s13 = state.s33 & state.s48;
        state.s13 = state.s67 ^ state.s13;
        state.s103 = state.s13 ^ state.s103;
        state.s48 = state.s48 & ~state.s17;
        state.s131 = state.s48 ^ state.s131;
        state.s131 = state.s9 | state.s131;
        state.s131 = state.s86 ^ state.s131;
        state.s131 = state.s63 & state.s131;
        state.s65 = state.s1 | state.s65;
        state.s65 = state.s97 ^ state.s65;
        // s60 takes its new value and selects among the terms built from s44, s6 and s28, which
        // are then gated by s52. The results go into s3, s23 and s5, and into s115 through s17.
        state.s60 = state.s65 ^ state.s60;
        state.s65 = state.s38 | state.s60;
        state.s128 = state.s60 & ~state.s128;
        state.s128 = state.s75 ^ state.s128;
        state.s71 = state.s60 & state.s71;
        state.s71 = state.s108 ^ state.s71;
        state.s71 = state.s71 | state.s52;
        state.s108 = state.s60 & ~state.s22;
        state.s75 = state.s22 | state.s108;
        state.s94 = state.s60 & ~state.s94;
        state.s94 = state.s134 ^ state.s94;
        state.s115 = state.s60 & ~state.s115;
        state.s115 = state.s163 ^ state.s115;
        state.s115 = state.s52 | state.s115;
        state.s163 = state.s22 | state.s60;
        state.s92 = state.s60 & state.s92;
        state.s92 = state.s125 ^ state.s92;
        state.s71 = state.s92 ^ state.s71;
        state.s3 = state.s71 ^ state.s3;
        state.s59 = state.s60 & ~state.s59;
        state.s59 = state.s126 ^ state.s59;
        state.s115 = state.s59 ^ state.s115;
        state.s115 = state.s115 ^ state.s17;
        state.s59 = state.s60 & state.s22;
        state.s126 = state.s22 & ~state.s60;
        state.s71 = state.s38 & ~state.s126;
        state.s92 = state.s22 & ~state.s126;
        state.s72 = state.s60 & state.s72;
        state.s72 = state.s123 ^ state.s72;
        state.s72 = state.s52 | state.s72;
        state.s72 = state.s94 ^ state.s72;
        state.s23 = state.s72 ^ state.s23;
        state.s160 = state.s60 & state.s160;
        state.s160 = state.s114 ^ state.s160;
        state.s160 = state.s160 & ~state.s52;
        state.s160 = state.s128 ^ state.s160;
        state.s5 = state.s160 ^ state.s5;
        state.s160 = state.s60 ^ state.s22;
        // s10 and, a few lines later, s8 are each built from s1 and a stored word. Both act later
        // as masks: s10 in the s26 and s114 groups, and s8 over the terms prepared with s0.
        state.s127 = state.s1 | state.s127;
        state.s127 = state.s80 ^ state.s127;
        state.s10 = state.s127 ^ state.s10;
        state.s127 = state.s1 & ~state.s25;
        state.s127 = state.s17 ^ state.s127;
        state.s73 = state.s127 ^ state.s73;
        state.s127 = state.s25 | state.s1;
        state.s127 = state.s1 ^ state.s127;
        state.s80 = state.s33 & ~state.s127;
        state.s80 = state.s69 ^ state.s80;
        state.s80 = state.s9 | state.s80;
        state.s137 = state.s1 | state.s137;
        state.s137 = state.s152 ^ state.s137;
        state.s8 = state.s137 ^ state.s8;
        state.s151 = state.s8 & state.s151;
        state.s151 = state.s116 ^ state.s151;
        state.s151 = state.s62 & state.s151;
        state.s157 = state.s8 & state.s157;
        state.s157 = state.s79 ^ state.s157;
        state.s157 = state.s157 | state.s62;
        state.s76 = state.s8 & state.s76;
        state.s76 = state.s139 ^ state.s76;
        state.s76 = state.s62 | state.s76;
        state.s120 = state.s8 & state.s120;
        state.s120 = state.s91 ^ state.s120;
        state.s120 = state.s120 & ~state.s62;
        state.s161 = state.s8 & state.s161;
        state.s161 = state.s113 ^ state.s161;
        state.s76 = state.s161 ^ state.s76;
        state.s41 = state.s76 ^ state.s41;
        state.s164 = state.s8 & ~state.s164;
        state.s164 = state.s142 ^ state.s164;
        state.s157 = state.s164 ^ state.s157;
        state.s27 = state.s157 ^ state.s27;
        state.s157 = state.s5 & ~state.s27;
        // s5 ^ (s5 & ~s27) is s5 & s27. The lines around it keep the other s5/s27 pairings (OR,
        // XOR, s5 & ~s27), though not every one is read again.
        state.s157 = state.s5 ^ state.s157;
        state.s142 = state.s27 | state.s5;
        state.s76 = state.s5 ^ state.s27;
        state.s161 = state.s5 & ~state.s27;
        state.s151 = state.s164 ^ state.s151;
        state.s31 = state.s151 ^ state.s31;
        state.s110 = state.s8 & state.s110;
        state.s110 = state.s150 ^ state.s110;
        state.s120 = state.s110 ^ state.s120;
        state.s84 = state.s120 ^ state.s84;
        state.s120 = state.s5 | state.s84;
        state.s110 = state.s5 & ~state.s84;
        state.s64 = state.s64 & ~state.s1;
        state.s64 = state.s145 ^ state.s64;
        // s58 takes its new value. Its pairings with s34 and s42 feed the s26 group.
        state.s58 = state.s64 ^ state.s58;
        state.s64 = state.s42 & state.s58;
        state.s145 = state.s34 ^ state.s58;
        state.s150 = state.s42 & state.s145;
        // Example of the pairings, with s34 = 1100 and s58 = 1010: s151 = 0100, s164 = s58 | s151
        // = 1110 (that is, s58 | s34), s91 = 0010, and s139 = s58 & ~s91 = 1000 (that is, s58 &
        // s34).
        state.s151 = state.s34 & ~state.s58;
        state.s164 = state.s58 | state.s151;
        state.s113 = state.s34 | state.s58;
        state.s91 = state.s58 & ~state.s34;
        state.s139 = state.s58 & ~state.s91;
        state.s79 = state.s50 & ~state.s91;
        state.s116 = state.s1 & ~state.s25;
        state.s137 = state.s116 & ~state.s33;
        state.s137 = state.s9 | state.s137;
        state.s137 = state.s85 ^ state.s137;
        state.s133 = state.s137 ^ state.s133;
        // s40 takes its new value. It selects among the terms stored during the s24 block to
        // produce the new s15, s37 and s19, and an s89 value XORed with s1.
        state.s40 = state.s133 ^ state.s40;
        state.s140 = state.s40 & ~state.s140;
        state.s140 = state.s136 ^ state.s140;
        state.s15 = state.s140 ^ state.s15;
        state.s140 = state.s15 & ~state.s23;
        state.s136 = state.s31 | state.s15;
        state.s133 = state.s15 & state.s23;
        state.s89 = state.s40 & ~state.s89;
        state.s89 = state.s158 ^ state.s89;
        state.s89 = state.s89 ^ state.s1;
        state.s158 = state.s89 & state.s115;
        state.s95 = state.s40 & ~state.s95;
        state.s95 = state.s107 ^ state.s95;
        state.s37 = state.s95 ^ state.s37;
        state.s95 = state.s37 & ~state.s5;
        state.s107 = state.s5 | state.s37;
        state.s93 = state.s40 & state.s93;
        state.s93 = state.s159 ^ state.s93;
        state.s19 = state.s93 ^ state.s19;
        state.s93 = state.s19 & ~state.s27;
        state.s159 = state.s27 | state.s19;
        state.s116 = state.s33 & state.s116;
        state.s116 = state.s127 ^ state.s116;
        state.s116 = state.s9 | state.s116;
        state.s116 = state.s73 ^ state.s116;
        state.s131 = state.s116 ^ state.s131;
        // s26 takes its new value. From here s26 is crossed with s34, s58, s91, s135 and s2, and
        // the partial terms are masked by s42, s50, s105, s10 and s4.
        state.s26 = state.s131 ^ state.s26;
        state.s131 = state.s26 & ~state.s113;
        state.s131 = state.s42 & state.s131;
        state.s73 = state.s26 & ~state.s58;
        state.s73 = state.s42 | state.s73;
        state.s113 = state.s113 ^ state.s26;
        state.s131 = state.s113 ^ state.s131;
        state.s127 = state.s26 & state.s34;
        state.s127 = state.s58 ^ state.s127;
        state.s127 = state.s42 & state.s127;
        state.s137 = state.s26 & ~state.s91;
        state.s137 = state.s151 ^ state.s137;
        state.s85 = state.s42 & state.s137;
        state.s85 = state.s139 ^ state.s85;
        state.s152 = state.s26 & state.s164;
        state.s152 = state.s34 ^ state.s152;
        state.s64 = state.s152 ^ state.s64;
        state.s64 = state.s50 & state.s64;
        state.s152 = state.s135 | state.s26;
        state.s69 = state.s2 | state.s152;
        state.s152 = state.s2 | state.s152;
        state.s152 = state.s26 ^ state.s152;
        state.s128 = state.s26 & ~state.s34;
        state.s128 = state.s145 ^ state.s128;
        state.s114 = state.s42 & state.s128;
        state.s128 = state.s128 & ~state.s42;
        state.s72 = state.s26 & ~state.s139;
        state.s72 = state.s58 ^ state.s72;
        state.s94 = state.s26 & state.s135;
        state.s123 = state.s94 & ~state.s34;
        state.s123 = state.s118 ^ state.s123;
        state.s123 = state.s123 & ~state.s105;
        state.s125 = state.s94 & ~state.s2;
        state.s134 = state.s94 ^ state.s2;
        state.s134 = state.s134 | state.s34;
        state.s134 = state.s94 ^ state.s134;
        state.s134 = state.s105 | state.s134;
        state.s97 = state.s26 & ~state.s91;
        // s91 ^ (s26 & ~s91) equals s91 | s26. Example: s91 = 0010 and s26 = 1001 give s97 = 1001,
        // then 0010 ^ 1001 = 1011.
        state.s97 = state.s91 ^ state.s97;
        state.s97 = state.s97 & ~state.s42;
        state.s97 = state.s137 ^ state.s97;
        state.s79 = state.s97 ^ state.s79;
        state.s97 = state.s135 ^ state.s26;
        state.s69 = state.s97 ^ state.s69;
        state.s137 = state.s34 & state.s69;
        state.s137 = state.s105 | state.s137;
        state.s69 = state.s34 & ~state.s69;
        state.s86 = state.s2 | state.s97;
        state.s48 = state.s86 | state.s34;
        state.s48 = state.s152 ^ state.s48;
        state.s134 = state.s48 ^ state.s134;
        state.s134 = state.s10 & state.s134;
        state.s86 = state.s86 & ~state.s34;
        state.s48 = state.s26 & ~state.s135;
        state.s96 = state.s48 ^ state.s96;
        state.s96 = state.s96 & ~state.s105;
        state.s152 = state.s48 ^ state.s2;
        state.s48 = state.s26 & ~state.s48;
        state.s48 = state.s2 | state.s48;
        state.s48 = state.s94 ^ state.s48;
        state.s48 = state.s34 & ~state.s48;
        state.s48 = state.s97 ^ state.s48;
        state.s13 = state.s26 & state.s91;
        state.s13 = state.s91 ^ state.s13;
        state.s13 = state.s42 & ~state.s13;
        state.s13 = state.s113 ^ state.s13;
        state.s64 = state.s13 ^ state.s64;
        state.s13 = state.s26 & ~state.s34;
        state.s13 = state.s58 ^ state.s13;
        state.s128 = state.s13 ^ state.s128;
        state.s128 = state.s50 & ~state.s128;
        state.s113 = state.s42 & ~state.s13;
        state.s113 = state.s72 ^ state.s113;
        state.s113 = state.s50 & state.s113;
        state.s72 = state.s26 & ~state.s145;
        state.s72 = state.s145 ^ state.s72;
        state.s150 = state.s72 ^ state.s150;
        state.s150 = state.s50 & ~state.s150;
        state.s150 = state.s85 ^ state.s150;
        state.s150 = state.s4 | state.s150;
        state.s72 = state.s42 & ~state.s72;
        state.s85 = state.s26 & ~state.s151;
        state.s85 = state.s145 ^ state.s85;
        state.s85 = state.s42 | state.s85;
        state.s85 = state.s13 ^ state.s85;
        state.s113 = state.s85 ^ state.s113;
        state.s150 = state.s113 ^ state.s150;
        // s7 is updated again, and the next line reads the new value when it masks the s31 | s15
        // word kept in s136.
        state.s7 = state.s150 ^ state.s7;
        state.s136 = state.s7 & state.s136;
        state.s150 = state.s26 & ~state.s34;
        state.s150 = state.s139 ^ state.s150;
        state.s139 = state.s42 & ~state.s150;
        state.s139 = state.s150 ^ state.s139;
        state.s150 = state.s26 & state.s58;
        state.s150 = state.s145 ^ state.s150;
        state.s145 = state.s42 & state.s150;
        state.s145 = state.s34 ^ state.s145;
        state.s145 = state.s50 & state.s145;
        state.s145 = state.s127 ^ state.s145;
        state.s145 = state.s4 | state.s145;
        state.s73 = state.s150 ^ state.s73;
        state.s128 = state.s73 ^ state.s128;
        state.s145 = state.s128 ^ state.s145;
        // s21 takes its new value. The lines that follow mix s21 with s37, s5 and s84, and finish
        // in s107, s73, s85, s110, s113, s145, s95 and s120.
        state.s21 = state.s145 ^ state.s21;
        state.s145 = state.s37 & ~state.s21;
        state.s128 = state.s37 & ~state.s145;
        state.s107 = state.s145 ^ state.s107;
        state.s107 = state.s107 & ~state.s84;
        state.s107 = state.s21 ^ state.s107;
        state.s73 = state.s5 | state.s145;
        state.s73 = state.s37 ^ state.s73;
        state.s73 = state.s84 | state.s73;
        state.s150 = state.s5 | state.s145;
        state.s127 = state.s145 & ~state.s5;
        state.s113 = state.s21 & ~state.s37;
        state.s85 = state.s5 | state.s113;
        state.s13 = state.s5 | state.s113;
        state.s13 = state.s128 ^ state.s13;
        state.s128 = state.s37 | state.s113;
        state.s85 = state.s128 ^ state.s85;
        state.s85 = state.s84 | state.s85;
        state.s128 = state.s128 & ~state.s5;
        state.s128 = state.s21 ^ state.s128;
        state.s85 = state.s128 ^ state.s85;
        state.s113 = state.s113 & ~state.s5;
        state.s113 = state.s145 ^ state.s113;
        state.s110 = state.s113 ^ state.s110;
        state.s113 = state.s37 | state.s21;
        state.s95 = state.s113 ^ state.s95;
        state.s113 = state.s84 & ~state.s95;
        state.s113 = state.s21 ^ state.s113;
        state.s73 = state.s95 ^ state.s73;
        state.s95 = state.s21 ^ state.s5;
        state.s145 = state.s95 | state.s84;
        state.s145 = state.s127 ^ state.s145;
        state.s95 = state.s95 | state.s84;
        state.s95 = state.s13 ^ state.s95;
        state.s13 = state.s21 ^ state.s37;
        state.s150 = state.s13 ^ state.s150;
        state.s120 = state.s150 ^ state.s120;
        state.s150 = state.s26 & state.s164;
        state.s72 = state.s150 ^ state.s72;
        state.s72 = state.s50 & state.s72;
        state.s72 = state.s131 ^ state.s72;
        state.s72 = state.s72 & ~state.s4;
        state.s72 = state.s79 ^ state.s72;
        // s57 takes its new value. Several fields receive identical s57/s41 products, such as s72
        // and s79, or s131, s150 and s128, so that each can be modified independently afterwards.
        state.s57 = state.s72 ^ state.s57;
        state.s72 = state.s57 & ~state.s41;
        state.s79 = state.s57 & ~state.s41;
        state.s131 = state.s57 & state.s41;
        state.s150 = state.s57 & state.s41;
        state.s13 = state.s57 & state.s3;
        state.s127 = state.s41 ^ state.s57;
        state.s127 = state.s3 & state.s127;
        state.s128 = state.s57 & state.s41;
        state.s164 = state.s26 & state.s164;
        state.s164 = state.s151 ^ state.s164;
        state.s114 = state.s164 ^ state.s114;
        state.s114 = state.s50 & ~state.s114;
        state.s114 = state.s139 ^ state.s114;
        state.s114 = state.s114 & ~state.s4;
        state.s114 = state.s64 ^ state.s114;
        state.s47 = state.s114 ^ state.s47;
        // s114 = s135 & ~s26 is reused below to build s64, s139, s141 and s125, so it must stay
        // intact until those reads are done.
        state.s114 = state.s135 & ~state.s26;
        state.s64 = state.s114 | state.s26;
        state.s139 = state.s64 & ~state.s2;
        state.s139 = state.s135 ^ state.s139;
        state.s86 = state.s139 ^ state.s86;
        state.s137 = state.s86 ^ state.s137;
        state.s134 = state.s137 ^ state.s134;
        state.s134 = state.s134 ^ state.s25;
        // s137 and s164 both hold s115 | s134, and s86 and s151 both hold s134 & ~s115. These are
        // computed right after s134 has absorbed s25.
        state.s137 = state.s115 | state.s134;
        state.s86 = state.s134 & ~state.s115;
        state.s164 = state.s115 | state.s134;
        state.s151 = state.s134 & ~state.s115;
        state.s69 = state.s139 ^ state.s69;
        state.s64 = state.s64 & ~state.s2;
        state.s64 = state.s64 & ~state.s34;
        state.s64 = state.s125 ^ state.s64;
        state.s64 = state.s10 & ~state.s64;
        state.s141 = state.s114 ^ state.s141;
        state.s141 = state.s141 | state.s34;
        state.s141 = state.s2 ^ state.s141;
        state.s141 = state.s105 | state.s141;
        state.s125 = state.s2 | state.s114;
        state.s125 = state.s135 ^ state.s125;
        state.s91 = state.s34 & state.s125;
        state.s91 = state.s152 ^ state.s91;
        state.s91 = state.s91 & ~state.s105;
        state.s91 = state.s48 ^ state.s91;
        state.s125 = state.s125 & ~state.s34;
        state.s125 = state.s97 ^ state.s125;
        state.s141 = state.s125 ^ state.s141;
        state.s125 = state.s114 & ~state.s2;
        // s114 ^ (s114 & ~s2) leaves s114 & s2, which s34 then masks.
        state.s125 = state.s114 ^ state.s125;
        state.s125 = state.s34 & state.s125;
        state.s125 = state.s118 ^ state.s125;
        state.s123 = state.s125 ^ state.s123;
        state.s123 = state.s10 & ~state.s123;
        state.s123 = state.s91 ^ state.s123;
        // s39 takes its new value. The remaining lines pair it with s31 and rebuild s67. The
        // method has no branches or loops, so every call runs the same gate sequence, and these
        // last words stay in the shared state when it returns.
        state.s39 = state.s123 ^ state.s39;
        state.s123 = state.s39 & ~state.s31;
        state.s91 = state.s31 ^ state.s39;
        state.s125 = state.s39 & ~state.s31;
        state.s118 = state.s39 & state.s31;
        state.s48 = state.s39 & state.s31;
        state.s67 = state.s2 | state.s114;
        state.s67 = state.s97 ^ state.s67;
    }
}

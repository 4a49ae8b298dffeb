/*
 * Collects the app's Android resource ids as public static final int constants, grouped into
 * nested holder classes so callers can write Resources2.ViewIds.a or Resources2.MenuIds.popup_seek
 * instead of reaching into R. Each group mixes two kinds of field: numbered ones written as
 * decimal literals in the usual 0xPPTTEEEE layout (package byte 0x7F, a type byte, then a 16-bit
 * entry index), and named ones copied from aapt's generated R. The holders keep no state beyond
 * these constants and declare no methods, so there is no call order to respect. A caller passes a
 * field to the Android lookup that fits its real resource type. The literals stay fixed when R is
 * regenerated, so each is correct only while the resource table gives that number to the same
 * resource.
 */
package com.caldenia.tvliveplay;

/**
 * Pure constant holder: nothing here is computed at run time except the named aliases, whose
 * values come from R when each nested class is initialised. The numbered literals carry no link to
 * R, so renaming or deleting a resource leaves them pointing at whatever entry then sits at that
 * index.
 */
public final class Resources2 {

	/*
	 * Real resource type of each nested class's type byte, as the call sites use it (the class
	 * names do not say it): AnimIds 0x04 anim, ViewIds 0x08 color (the numbered fields are view
	 * ids: the layouts use these colour entries as android:id), ColorIds 0x06 string, DimenIds
	 * 0x07 style, DrawableIds 0x02 drawable, StringIds 0x05 dimen, MenuIds 0x03 layout, RawIds 0x09
	 * raw, StyleIds 0x0A id. Named fields are aliases of aapt's R and carry whatever type R gives
	 * them (see the comment above each group).
	 */

	public static final class AnimIds {
		/**
		 * Decoding a literal shows its type: 2130968576 is 0x7F040000, so package 0x7F, type byte
		 * 0x04, entry index 0. The seven fields a to g run through entries 0 to 6 in field order,
		 * one apart each.
		 */
		public static final int a = 2130968576;
		public static final int b = 2130968577;
		public static final int c = 2130968578;
		public static final int d = 2130968579;
		public static final int e = 2130968580;
		public static final int f = 2130968581;
		/**
		 * g is 2130968582, which is 0x7F040006, the seventh and last anim entry that has a
		 * numbered field here.
		 */
		public static final int g = 2130968582;
	}

	/**
	 * Numbered fields here have type byte 0x08, a colour type, yet the code uses them as view ids,
	 * so they only match views whose layout gives that colour entry as android:id. Field order
	 * says nothing about the value: the entries are scattered across the list.
	 */
	public static final class ViewIds {
		/**
		 * 2131230764 is 0x7F08002C, so a is entry 44 of the 0x08 type.
		 */
		public static final int a = 2131230764;
		public static final int b = 2131230754;
		public static final int c = 2131230849;
		public static final int d = 2131230818;
		public static final int e = 2131230762;
		public static final int f = 2131230759;
		public static final int g = 2131230867;
		public static final int h = 2131230866;
		/**
		 * i is 2131230733, which is 0x7F08000D, entry 13, although it sits ninth in the list.
		 */
		public static final int i = 2131230733;
		public static final int j = 2131230864;
		public static final int k = 2131230731;
		public static final int l = 2131230860;
		public static final int m = 2131230810;
		public static final int n = 2131230799;
		public static final int o = 2131230772;
		public static final int p = 2131230832;
		public static final int q = 2131230874;
		public static final int r = 2131230819;
		public static final int s = 2131230782;
		public static final int t = 2131230879;
		public static final int u = 2131230743;
		public static final int v = 2131230831;
		public static final int w = 2131230727;
		public static final int x = 2131230775;
		public static final int y = 2131230850;
		public static final int z = 2131230878;
		public static final int A = 2131230862;
		public static final int B = 2131230856;
		public static final int C = 2131230790;
		public static final int D = 2131230797;
		public static final int E = 2131230798;
		public static final int F = 2131230859;
		public static final int G = 2131230787;
		public static final int H = 2131230808;
		public static final int I = 2131230833;
		public static final int J = 2131230742;
		public static final int K = 2131230801;
		public static final int L = 2131230809;
		public static final int M = 2131230769;
		public static final int N = 2131230806;
		public static final int O = 2131230836;
		public static final int P = 2131230842;
		public static final int Q = 2131230843;
		public static final int R = 2131230854;
		public static final int S = 2131230803;
		public static final int T = 2131230747;
		public static final int U = 2131230855;
		public static final int V = 2131230828;
		public static final int W = 2131230829;
		public static final int X = 2131230847;
		public static final int Y = 2131230791;
		public static final int Z = 2131230725;
		public static final int aa = 2131230845;
		public static final int ab = 2131230748;
		public static final int ac = 2131230774;
		public static final int ad = 2131230756;
		/**
		 * ae is 2131230737, which is 0x7F080011, entry 17; StyleIds.liveBottomPanel copies this
		 * value, so changing it moves that panel id as well.
		 */
		public static final int ae = 2131230737;
		public static final int af = 2131230777;
		public static final int ag = 2131230813;
		public static final int ah = 2131230858;
		public static final int ai = 2131230795;
		public static final int aj = 2131230814;
		public static final int ak = 2131230763;
		public static final int al = 2131230744;
		public static final int am = 2131230784;
		public static final int an = 2131230834;
		public static final int ao = 2131230721;
		public static final int ap = 2131230765;
		public static final int aq = 2131230770;
		public static final int ar = 2131230729;
		public static final int as = 2131230820;
		public static final int at = 2131230726;
		public static final int au = 2131230796;
		public static final int av = 2131230766;
		public static final int aw = 2131230771;
		public static final int ax = 2131230752;
		public static final int ay = 2131230780;
		public static final int az = 2131230805;
		public static final int aA = 2131230739;
		public static final int aB = 2131230741;
		public static final int aC = 2131230846;
		public static final int aD = 2131230811;
		public static final int aE = 2131230822;
		public static final int aF = 2131230823;
		public static final int aG = 2131230793;
		public static final int aH = 2131230722;
		public static final int aI = 2131230852;
		public static final int aJ = 2131230841;
		public static final int aK = 2131230753;
		public static final int aL = 2131230749;
		public static final int aM = 2131230817;
		public static final int aN = 2131230830;
		public static final int aO = 2131230861;
		public static final int aP = 2131230789;
		public static final int aQ = 2131230804;
		public static final int aR = 2131230840;
		public static final int aS = 2131230821;
		public static final int aT = 2131230853;
		public static final int aU = 2131230835;
		public static final int aV = 2131230785;
		public static final int aW = 2131230848;
		public static final int aX = 2131230757;
		public static final int aY = 2131230732;
		public static final int aZ = 2131230734;
		public static final int ba = 2131230735;
		public static final int bb = 2131230863;
		public static final int bc = 2131230868;
		public static final int bd = 2131230751;
		public static final int be = 2131230815;
		public static final int bf = 2131230826;
		public static final int bg = 2131230740;
		public static final int bh = 2131230746;
		public static final int bi = 2131230778;
		public static final int bj = 2131230767;
		public static final int bk = 2131230802;
		public static final int bl = 2131230794;
		public static final int bm = 2131230776;
		public static final int bn = 2131230730;
		public static final int bo = 2131230736;
		public static final int bp = 2131230783;
		public static final int bq = 2131230738;
		public static final int br = 2131230773;
		public static final int bs = 2131230792;
		public static final int bt = 2131230877;
		public static final int bu = 2131230872;
		public static final int bv = 2131230871;
		public static final int bw = 2131230873;
		public static final int bx = 2131230816;
		public static final int by = 2131230750;
		public static final int bz = 2131230875;
		public static final int bA = 2131230788;
		public static final int bB = 2131230838;
		public static final int bC = 2131230807;
		public static final int bD = 2131230755;
		public static final int bE = 2131230761;
		public static final int bF = 2131230844;
		public static final int bG = 2131230728;
		public static final int bH = 2131230870;
		public static final int bI = 2131230869;
		public static final int bJ = 2131230800;
		public static final int bK = 2131230786;
		public static final int bL = 2131230812;
		public static final int bM = 2131230827;
		public static final int bN = 2131230824;
		public static final int bO = 2131230825;
		public static final int bP = 2131230724;
		public static final int bQ = 2131230851;
		public static final int bR = 2131230837;
		public static final int bS = 2131230880;
		public static final int bT = 2131230781;
		public static final int bU = 2131230857;
		/**
		 * bV is 2131230881, which is 0x7F0800A1, entry 161, the highest entry any numbered field
		 * in this group holds.
		 */
		public static final int bV = 2131230881;
		public static final int bW = 2131230779;
		public static final int bX = 2131230745;
		public static final int bY = 2131230865;
		public static final int bZ = 2131230839;
		public static final int ca = 2131230768;
		public static final int cb = 2131230760;
		/**
		 * cc is 2131230720, which is 0x7F080000, entry 0; with ao (entry 1), aH (entry 2) and cf
		 * (entry 3) it fills the first four indices.
		 */
		public static final int cc = 2131230720;
		public static final int cd = 2131230876;
		public static final int ce = 2131230758;
		public static final int cf = 2131230723;

		// Named fields, aliases of aapt's R: view ids (id) and text colours (color).
		public static final int btn_confirm_cancel = com.caldenia.tvliveplay.R.id.btn_confirm_cancel;
		public static final int btn_confirm_ok = com.caldenia.tvliveplay.R.id.btn_confirm_ok;
		public static final int btn_reserve_primary = com.caldenia.tvliveplay.R.id.btn_reserve_primary;
		public static final int btn_reserve_secondary = com.caldenia.tvliveplay.R.id.btn_reserve_secondary;
		public static final int iv_volume = com.caldenia.tvliveplay.R.id.iv_volume;
		/**
		 * liveText, reseeText, reserveText and title_text_normal are colour resources, values for
		 * a colour lookup rather than view ids, even though they sit among view ids; the three
		 * text colours share type byte 0x08 with the numbered fields of this group.
		 */
		public static final int liveText = com.caldenia.tvliveplay.R.color.liveText;
		public static final int reseeText = com.caldenia.tvliveplay.R.color.reseeText;
		public static final int reserveText = com.caldenia.tvliveplay.R.color.reserveText;
		public static final int sb_volume = com.caldenia.tvliveplay.R.id.sb_volume;
		/**
		 * title_text_normal is a colour alias like liveText, placed here by name order, not by
		 * type.
		 */
		public static final int title_text_normal = com.caldenia.tvliveplay.R.color.title_text_normal;
		public static final int tv_confirm_message = com.caldenia.tvliveplay.R.id.tv_confirm_message;
		public static final int tv_reserve_title = com.caldenia.tvliveplay.R.id.tv_reserve_title;
		public static final int tv_volume = com.caldenia.tvliveplay.R.id.tv_volume;
	}

	/**
	 * The numbered fields here have type byte 0x06, which the top note gives as string, so they go
	 * to string lookups, not colour lookups.
	 */
	public static final class ColorIds {
		/**
		 * a is 2131099649, which is 0x7F060001, entry 1.
		 */
		public static final int a = 2131099649;
		public static final int b = 2131099654;
		/**
		 * c is 2131099648, which is 0x7F060000, entry 0. Checked field by field, a to n hold
		 * entries 0 to 13 once each, so every index in that range has exactly one name here.
		 */
		public static final int c = 2131099648;
		public static final int d = 2131099656;
		public static final int e = 2131099655;
		public static final int f = 2131099651;
		public static final int g = 2131099650;
		public static final int h = 2131099653;
		public static final int i = 2131099652;
		public static final int j = 2131099657;
		public static final int k = 2131099659;
		public static final int l = 2131099658;
		public static final int m = 2131099660;
		/**
		 * n is 2131099661, which is 0x7F06000D, entry 13, the highest of the fourteen.
		 */
		public static final int n = 2131099661;

		// Named field, alias of aapt's R: used with getDrawable, so a drawable.
		public static final int reserve_background = com.caldenia.tvliveplay.R.drawable.reserve_background;
	}

	/**
	 * Numbered fields here carry type byte 0x07, the style type per the note at the top, so they
	 * are themes and styles rather than dimensions.
	 */
	public static final class DimenIds {
		/**
		 * a is 2131165184, which is 0x7F070000, entry 0. Checked one by one, a to j hold entries 0
		 * to 9 once each, though not in field order: c is entry 5 and e is entry 9.
		 */
		public static final int a = 2131165184;
		public static final int b = 2131165185;
		public static final int c = 2131165189;
		public static final int d = 2131165186;
		public static final int e = 2131165193;
		public static final int f = 2131165187;
		public static final int g = 2131165190;
		public static final int h = 2131165188;
		public static final int i = 2131165191;
		/**
		 * j is 2131165192, which is 0x7F070008, entry 8.
		 */
		public static final int j = 2131165192;

		// Named fields, aliases of aapt's R: dialog themes (style).
		public static final int dialogTheme = com.caldenia.tvliveplay.R.style.dialogTheme;
		public static final int network_dialog = com.caldenia.tvliveplay.R.style.network_dialog;
	}

	/**
	 * The drawable type byte 0x02 matches what the holder's name suggests. Here the fields are in
	 * ascending value order, but entries are skipped, so a field's position does not give its
	 * index.
	 */
	public static final class DrawableIds {
		/**
		 * a is 2130837505, which is 0x7F020001, entry 1; no numbered field here holds entry 0.
		 */
		public static final int a = 2130837505;
		public static final int b = 2130837506;
		public static final int c = 2130837507;
		public static final int d = 2130837508;
		public static final int e = 2130837509;
		public static final int f = 2130837510;
		public static final int g = 2130837511;
		/**
		 * h is 2130837512 (entry 8) and the next field i is 2130837514 (entry 10), so entry 9 has
		 * no numbered name in this group.
		 */
		public static final int h = 2130837512;
		public static final int i = 2130837514;
		public static final int j = 2130837515;
		public static final int k = 2130837516;
		public static final int l = 2130837517;
		public static final int m = 2130837519;
		public static final int n = 2130837520;
		public static final int o = 2130837521;
		public static final int p = 2130837522;
		public static final int q = 2130837523;
		public static final int r = 2130837524;
		public static final int s = 2130837525;
		public static final int t = 2130837526;
		public static final int u = 2130837527;
		public static final int v = 2130837528;
		public static final int w = 2130837529;
		public static final int x = 2130837530;
		public static final int y = 2130837531;
		public static final int z = 2130837532;
		public static final int A = 2130837533;
		public static final int B = 2130837534;
		public static final int C = 2130837535;
		public static final int D = 2130837536;
		public static final int E = 2130837537;
		public static final int F = 2130837540;
		public static final int G = 2130837541;
		public static final int H = 2130837542;
		public static final int I = 2130837543;
		public static final int J = 2130837544;
		public static final int K = 2130837545;
		public static final int L = 2130837546;
		public static final int M = 2130837547;
		public static final int N = 2130837548;
		public static final int O = 2130837549;
		public static final int P = 2130837550;
		public static final int Q = 2130837551;
		public static final int R = 2130837552;
		public static final int S = 2130837553;
		public static final int T = 2130837554;
		public static final int U = 2130837555;
		public static final int V = 2130837556;
		public static final int W = 2130837557;
		public static final int X = 2130837558;
		public static final int Y = 2130837559;
		public static final int Z = 2130837560;
		public static final int aa = 2130837561;
		public static final int ab = 2130837565;
		public static final int ac = 2130837566;
		public static final int ad = 2130837567;
		public static final int ae = 2130837568;
		public static final int af = 2130837569;
		public static final int ag = 2130837570;
		public static final int ah = 2130837571;
		public static final int ai = 2130837572;
		public static final int aj = 2130837573;
		public static final int ak = 2130837575;
		public static final int al = 2130837576;
		public static final int am = 2130837577;
		public static final int an = 2130837579;
		public static final int ao = 2130837581;
		/**
		 * ap jumps to 2130837597, entry 93, after ao at entry 77; the fifteen entries between have
		 * no numbered field.
		 */
		public static final int ap = 2130837597;
		public static final int aq = 2130837598;
		public static final int ar = 2130837599;
		public static final int as = 2130837600;
		public static final int at = 2130837608;
		public static final int au = 2130837609;
		public static final int av = 2130837610;
		public static final int aw = 2130837611;
		public static final int ax = 2130837612;
		public static final int ay = 2130837613;
		public static final int az = 2130837615;
		public static final int aA = 2130837616;
		public static final int aB = 2130837617;
		public static final int aC = 2130837619;
		public static final int aD = 2130837620;
		public static final int aE = 2130837621;
		public static final int aF = 2130837622;
		public static final int aG = 2130837623;
		public static final int aH = 2130837624;
		public static final int aI = 2130837625;
		public static final int aJ = 2130837626;
		public static final int aK = 2130837627;
		public static final int aL = 2130837628;
		public static final int aM = 2130837629;
		public static final int aN = 2130837630;
		public static final int aO = 2130837631;
		public static final int aP = 2130837632;
		public static final int aQ = 2130837639;
		public static final int aR = 2130837640;
		public static final int aS = 2130837642;
		public static final int aT = 2130837643;
		public static final int aU = 2130837644;
		public static final int aV = 2130837645;
		public static final int aW = 2130837656;
		/**
		 * aX is 2130837657, which is 0x7F020099, entry 153, the last numbered drawable.
		 */
		public static final int aX = 2130837657;

		// Named fields, aliases of aapt's R (drawable). arrowFocused and arrowNormal are the
		// same resources as ai and aj.
		public static final int arrowFocused = com.caldenia.tvliveplay.R.drawable.arrow_focused;
		public static final int arrowNormal = com.caldenia.tvliveplay.R.drawable.arrow_normal;
		/**
		 * These aliases take R's values at class initialisation, so unlike the literals above they
		 * stay right if drawables are added or renamed and R is rebuilt.
		 */
		public static final int ic_volume_mute = com.caldenia.tvliveplay.R.drawable.ic_volume_mute;
		public static final int ic_volume_on = com.caldenia.tvliveplay.R.drawable.ic_volume_on;
		public static final int icon_game_order = com.caldenia.tvliveplay.R.drawable.icon_game_order;
		public static final int icon_game_replay = com.caldenia.tvliveplay.R.drawable.icon_game_replay;
		public static final int item_bg_even = com.caldenia.tvliveplay.R.drawable.item_bg_even;
		public static final int item_bg_odd = com.caldenia.tvliveplay.R.drawable.item_bg_odd;
		public static final int item_bg_selected = com.caldenia.tvliveplay.R.drawable.item_bg_selected;
		public static final int list_arrow = com.caldenia.tvliveplay.R.drawable.list_arrow;
		public static final int liveFragmentRes = com.caldenia.tvliveplay.R.drawable.live_fragment_res;
		public static final int load_dialog_icon = com.caldenia.tvliveplay.R.drawable.load_dialog_icon;
		public static final int loading_progress = com.caldenia.tvliveplay.R.drawable.loading_progress;
		public static final int menuBackground = com.caldenia.tvliveplay.R.drawable.menu_background;
		public static final int menuFocusFrame = com.caldenia.tvliveplay.R.drawable.menu_focus_frame;
		public static final int popup_background = com.caldenia.tvliveplay.R.drawable.popup_background;
		public static final int upgrade_bg = com.caldenia.tvliveplay.R.drawable.upgrade_bg;
		public static final int upgrade_bg_force = com.caldenia.tvliveplay.R.drawable.upgrade_bg_force;
	}

	/**
	 * Numbered fields here carry type byte 0x05, the dimen type per the note at the top, so they
	 * belong with dimension lookups, not string lookups. Values are not in field order.
	 */
	public static final class StringIds {
		/**
		 * a is 2131034114, which is 0x7F050002, entry 2; entries 0 and 1 belong to aQ and aR
		 * further down.
		 */
		public static final int a = 2131034114;
		public static final int b = 2131034115;
		public static final int c = 2131034148;
		public static final int d = 2131034152;
		/**
		 * e is 2131034192, which is 0x7F050050, entry 80, while its neighbour d is 2131034152,
		 * entry 40.
		 */
		public static final int e = 2131034192;
		public static final int f = 2131034237;
		public static final int g = 2131034193;
		public static final int h = 2131034194;
		public static final int i = 2131034195;
		public static final int j = 2131034196;
		public static final int k = 2131034197;
		public static final int l = 2131034153;
		public static final int m = 2131034198;
		public static final int n = 2131034199;
		public static final int o = 2131034238;
		public static final int p = 2131034200;
		public static final int q = 2131034201;
		public static final int r = 2131034154;
		public static final int s = 2131034202;
		public static final int t = 2131034155;
		public static final int u = 2131034203;
		public static final int v = 2131034204;
		public static final int w = 2131034156;
		public static final int x = 2131034205;
		public static final int y = 2131034206;
		public static final int z = 2131034157;
		public static final int A = 2131034207;
		public static final int B = 2131034208;
		public static final int C = 2131034158;
		public static final int D = 2131034209;
		public static final int E = 2131034210;
		public static final int F = 2131034149;
		public static final int G = 2131034159;
		public static final int H = 2131034211;
		public static final int I = 2131034212;
		public static final int J = 2131034160;
		public static final int K = 2131034161;
		public static final int L = 2131034213;
		public static final int M = 2131034214;
		public static final int N = 2131034215;
		public static final int O = 2131034162;
		public static final int P = 2131034163;
		public static final int Q = 2131034216;
		public static final int R = 2131034217;
		public static final int S = 2131034218;
		public static final int T = 2131034164;
		public static final int U = 2131034219;
		public static final int V = 2131034220;
		public static final int W = 2131034221;
		public static final int X = 2131034222;
		public static final int Y = 2131034165;
		public static final int Z = 2131034223;
		public static final int aa = 2131034166;
		public static final int ab = 2131034224;
		public static final int ac = 2131034167;
		public static final int ad = 2131034225;
		public static final int ae = 2131034168;
		public static final int af = 2131034226;
		public static final int ag = 2131034169;
		public static final int ah = 2131034170;
		public static final int ai = 2131034171;
		public static final int aj = 2131034227;
		public static final int ak = 2131034172;
		public static final int al = 2131034173;
		public static final int am = 2131034228;
		public static final int an = 2131034174;
		public static final int ao = 2131034150;
		public static final int ap = 2131034175;
		public static final int aq = 2131034176;
		public static final int ar = 2131034177;
		public static final int as = 2131034178;
		public static final int at = 2131034229;
		public static final int au = 2131034179;
		public static final int av = 2131034180;
		public static final int aw = 2131034230;
		public static final int ax = 2131034231;
		public static final int ay = 2131034232;
		public static final int az = 2131034233;
		public static final int aA = 2131034234;
		public static final int aB = 2131034181;
		public static final int aC = 2131034182;
		public static final int aD = 2131034183;
		public static final int aE = 2131034184;
		public static final int aF = 2131034235;
		public static final int aG = 2131034185;
		public static final int aH = 2131034186;
		public static final int aI = 2131034151;
		public static final int aJ = 2131034187;
		public static final int aK = 2131034236;
		public static final int aL = 2131034188;
		public static final int aM = 2131034189;
		public static final int aN = 2131034190;
		public static final int aO = 2131034191;
		public static final int aP = 2131034256;
		/**
		 * aQ is 2131034112, which is 0x7F050000, entry 0 of the dimen type.
		 */
		public static final int aQ = 2131034112;
		public static final int aR = 2131034113;
		/**
		 * aS is 2131034257, which is 0x7F050091, entry 145, the highest value among the numbered
		 * dimens.
		 */
		public static final int aS = 2131034257;
		public static final int aT = 2131034253;
		public static final int aU = 2131034254;
		public static final int aV = 2131034255;
		public static final int aW = 2131034116;
		public static final int aX = 2131034128;
		public static final int aY = 2131034129;
		public static final int aZ = 2131034130;
		public static final int ba = 2131034137;
		public static final int bb = 2131034131;
		public static final int bc = 2131034132;
		public static final int bd = 2131034133;
		public static final int be = 2131034117;
		public static final int bf = 2131034134;
		public static final int bg = 2131034135;
		public static final int bh = 2131034136;
		public static final int bi = 2131034138;
		public static final int bj = 2131034139;
		public static final int bk = 2131034118;
		public static final int bl = 2131034119;
		public static final int bm = 2131034120;
		public static final int bn = 2131034121;
		public static final int bo = 2131034122;
		public static final int bp = 2131034141;
		public static final int bq = 2131034123;
		public static final int br = 2131034124;
		public static final int bs = 2131034125;
		public static final int bt = 2131034126;
		public static final int bu = 2131034140;
		public static final int bv = 2131034127;
		public static final int bw = 2131034142;
		public static final int bx = 2131034143;
		public static final int by = 2131034144;
		public static final int bz = 2131034145;
		public static final int bA = 2131034146;
		public static final int bB = 2131034147;
		public static final int bC = 2131034239;
		public static final int bD = 2131034240;
		public static final int bE = 2131034241;
		public static final int bF = 2131034242;
		public static final int bG = 2131034243;
		public static final int bH = 2131034244;
		public static final int bI = 2131034245;
		public static final int bJ = 2131034246;
		public static final int bK = 2131034247;
		public static final int bL = 2131034248;
		public static final int bM = 2131034249;
		public static final int bN = 2131034250;
		public static final int bO = 2131034251;
		public static final int bP = 2131034252;

		// Named fields, aliases of aapt's R (dimen).
		public static final int load_dialog_margin = com.caldenia.tvliveplay.R.dimen.load_dialog_margin;
		public static final int loading_dialog_width = com.caldenia.tvliveplay.R.dimen.loading_dialog_width;
		public static final int menuItemHeight = com.caldenia.tvliveplay.R.dimen.menuItemHeight;
		public static final int menuItemOffset = com.caldenia.tvliveplay.R.dimen.menuItemOffset;
		public static final int menuItemWidth = com.caldenia.tvliveplay.R.dimen.menuItemWidth;
		public static final int menuMarginTop = com.caldenia.tvliveplay.R.dimen.menuMarginTop;
		public static final int menuPaddingTop = com.caldenia.tvliveplay.R.dimen.menuPaddingTop;
		public static final int popup_height = com.caldenia.tvliveplay.R.dimen.popup_height;
		public static final int seek_bar_width = com.caldenia.tvliveplay.R.dimen.seek_bar_width;
		public static final int seek_offset_width = com.caldenia.tvliveplay.R.dimen.seek_offset_width;
		public static final int seek_time_margin_left = com.caldenia.tvliveplay.R.dimen.seek_time_margin_left;
	}

	/**
	 * Numbered fields here carry type byte 0x03, the layout type per the note at the top, so they
	 * are inflatable layouts and not menu resources. They are in ascending value order with gaps.
	 */
	public static final class MenuIds {
		/**
		 * a is 2130903043, which is 0x7F030003, entry 3; entries 0 to 2 have no numbered field
		 * here.
		 */
		public static final int a = 2130903043;
		public static final int b = 2130903046;
		public static final int c = 2130903047;
		public static final int d = 2130903048;
		public static final int e = 2130903049;
		public static final int f = 2130903050;
		public static final int g = 2130903051;
		public static final int h = 2130903052;
		public static final int i = 2130903053;
		public static final int j = 2130903056;
		public static final int k = 2130903057;
		public static final int l = 2130903058;
		public static final int m = 2130903059;
		public static final int n = 2130903061;
		public static final int o = 2130903062;
		public static final int p = 2130903064;
		public static final int q = 2130903065;
		public static final int r = 2130903066;
		public static final int s = 2130903067;
		public static final int t = 2130903068;
		public static final int u = 2130903069;
		public static final int v = 2130903070;
		public static final int w = 2130903075;
		public static final int x = 2130903076;
		public static final int y = 2130903077;
		public static final int z = 2130903078;
		public static final int A = 2130903079;
		public static final int B = 2130903080;
		public static final int C = 2130903081;
		public static final int D = 2130903082;
		public static final int E = 2130903083;
		public static final int F = 2130903084;
		public static final int G = 2130903085;
		public static final int H = 2130903086;
		public static final int I = 2130903087;
		public static final int J = 2130903088;
		public static final int K = 2130903089;
		public static final int L = 2130903090;
		public static final int M = 2130903091;
		public static final int N = 2130903092;
		public static final int O = 2130903093;
		public static final int P = 2130903094;
		public static final int Q = 2130903095;
		/**
		 * R is 2130903097 (entry 57) and the next field S is 2130903105 (entry 65), so the seven
		 * entries between have no numbered name here.
		 */
		public static final int R = 2130903097;
		public static final int S = 2130903105;
		public static final int T = 2130903106;
		public static final int U = 2130903107;
		public static final int V = 2130903108;
		public static final int W = 2130903109;
		public static final int X = 2130903110;
		public static final int Y = 2130903111;
		public static final int Z = 2130903112;
		/**
		 * aa is 2130903113, which is 0x7F030049, entry 73, the last numbered layout.
		 */
		public static final int aa = 2130903113;

		// Named fields, aliases of aapt's R (layout).
		public static final int activity_second_base = com.caldenia.tvliveplay.R.layout.activity_second_base;
		public static final int activity_single_live_play = com.caldenia.tvliveplay.R.layout.activity_single_live_play;
		public static final int activity_subject_main = com.caldenia.tvliveplay.R.layout.activity_subject_main;
		public static final int activity_test_play = com.caldenia.tvliveplay.R.layout.activity_test_play;
		public static final int channelListItem = com.caldenia.tvliveplay.R.layout.channel_list_item;
		public static final int dialogNetworkError = com.caldenia.tvliveplay.R.layout.dialog_network_error;
		public static final int dialog_upgrade = com.caldenia.tvliveplay.R.layout.dialog_upgrade;
		public static final int fragment_live_main = com.caldenia.tvliveplay.R.layout.fragment_live_main;
		public static final int fragment_resee = com.caldenia.tvliveplay.R.layout.fragment_resee;
		public static final int fragment_save = com.caldenia.tvliveplay.R.layout.fragment_save;
		public static final int fragment_subject_live = com.caldenia.tvliveplay.R.layout.fragment_subject_live;
		public static final int game_list_item = com.caldenia.tvliveplay.R.layout.game_list_item;
		public static final int item_channel = com.caldenia.tvliveplay.R.layout.item_channel;
		public static final int item_channel_json = com.caldenia.tvliveplay.R.layout.item_channel_json;
		public static final int item_name = com.caldenia.tvliveplay.R.layout.item_name;
		public static final int item_olympic_title = com.caldenia.tvliveplay.R.layout.item_olympic_title;
		public static final int layout_game_base = com.caldenia.tvliveplay.R.layout.layout_game_base;
		public static final int layout_game_content = com.caldenia.tvliveplay.R.layout.layout_game_content;
		public static final int layout_real_time_metal = com.caldenia.tvliveplay.R.layout.layout_real_time_metal;
		public static final int menuItem = com.caldenia.tvliveplay.R.layout.menu_item;
		public static final int olympic_content_item = com.caldenia.tvliveplay.R.layout.olympic_content_item;
		public static final int popup_confirm = com.caldenia.tvliveplay.R.layout.popup_confirm;
		public static final int popup_favorite = com.caldenia.tvliveplay.R.layout.popup_favorite;
		public static final int popup_reserve = com.caldenia.tvliveplay.R.layout.popup_reserve;
		public static final int popup_seek = com.caldenia.tvliveplay.R.layout.popup_seek;
		public static final int popup_volume = com.caldenia.tvliveplay.R.layout.popup_volume;
		public static final int programListItem = com.caldenia.tvliveplay.R.layout.program_list_item;
		public static final int single_replay = com.caldenia.tvliveplay.R.layout.single_replay;
		public static final int subject_news_item = com.caldenia.tvliveplay.R.layout.subject_news_item;
		public static final int subject_title_item = com.caldenia.tvliveplay.R.layout.subject_title_item;
		public static final int test_olympic = com.caldenia.tvliveplay.R.layout.test_olympic;
	}

	/**
	 * Holds a single raw resource, under type byte 0x09.
	 */
	public static final class RawIds {
		/**
		 * a is 2131296256, which is 0x7F090000, entry 0, the first entry of the raw type.
		 */
		public static final int a = 2131296256;
	}

	/**
	 * Numbered fields here carry type byte 0x0A, the id type per the note at the top, so these are
	 * view ids despite the holder's name. Their values are scattered, not in field order.
	 */
	public static final class StyleIds {
		/**
		 * a is 2131362021, which is 0x7F0A00E5, entry 229; no numbered field in this group holds a
		 * higher value.
		 */
		public static final int a = 2131362021;
		public static final int b = 2131361930;
		public static final int c = 2131361931;
		public static final int d = 2131361932;
		public static final int e = 2131361933;
		public static final int f = 2131362000;
		public static final int g = 2131361997;
		public static final int h = 2131361934;
		public static final int i = 2131361951;
		public static final int j = 2131361952;
		public static final int k = 2131361998;
		public static final int l = 2131361987;
		public static final int m = 2131361850;
		public static final int n = 2131361851;
		public static final int o = 2131361854;
		public static final int p = 2131361855;
		public static final int q = 2131361803;
		public static final int r = 2131361890;
		public static final int s = 2131361911;
		public static final int t = 2131361910;
		public static final int u = 2131361908;
		public static final int v = 2131361979;
		public static final int w = 2131361848;
		public static final int x = 2131361852;
		public static final int y = 2131361856;
		public static final int z = 2131361810;
		public static final int A = 2131361887;
		public static final int B = 2131361904;
		public static final int C = 2131361829;
		public static final int D = 2131361804;
		public static final int E = 2131361935;
		public static final int F = 2131361831;
		public static final int G = 2131362001;
		public static final int H = 2131361988;
		public static final int I = 2131361960;
		public static final int J = 2131362018;
		public static final int K = 2131361811;
		public static final int L = 2131361812;
		public static final int M = 2131361813;
		public static final int N = 2131361814;
		public static final int O = 2131361828;
		public static final int P = 2131361836;
		public static final int Q = 2131361839;
		public static final int R = 2131361838;
		public static final int S = 2131361840;
		public static final int T = 2131361842;
		public static final int U = 2131361844;
		public static final int V = 2131361846;
		public static final int W = 2131361837;
		public static final int X = 2131361843;
		public static final int Y = 2131361841;
		public static final int Z = 2131361885;
		public static final int aa = 2131361894;
		public static final int ab = 2131361893;
		public static final int ac = 2131361895;
		public static final int ad = 2131361845;
		public static final int ae = 2131361847;
		public static final int af = 2131361886;
		public static final int ag = 2131361907;
		public static final int ah = 2131361909;
		public static final int ai = 2131361924;
		public static final int aj = 2131361929;
		public static final int ak = 2131362008;
		public static final int al = 2131361889;
		public static final int am = 2131361821;
		public static final int an = 2131361978;
		public static final int ao = 2131361980;
		public static final int ap = 2131361883;
		public static final int aq = 2131361903;
		public static final int ar = 2131361832;
		public static final int as = 2131361923;
		public static final int at = 2131361982;
		public static final int au = 2131361819;
		public static final int av = 2131361858;
		public static final int aw = 2131361859;
		public static final int ax = 2131361953;
		public static final int ay = 2131361822;
		public static final int az = 2131361830;
		public static final int aA = 2131361849;
		public static final int aB = 2131361853;
		public static final int aC = 2131361857;
		public static final int aD = 2131361963;
		public static final int aE = 2131361961;
		public static final int aF = 2131361981;
		public static final int aG = 2131361983;
		public static final int aH = 2131361972;
		public static final int aI = 2131362012;
		public static final int aJ = 2131362010;
		public static final int aK = 2131361974;
		public static final int aL = 2131362017;
		/**
		 * aM is 2131361802, which is 0x7F0A000A, entry 10; no numbered field in this group holds a
		 * lower value.
		 */
		public static final int aM = 2131361802;
		public static final int aN = 2131361860;
		public static final int aO = 2131361863;
		public static final int aP = 2131361861;
		public static final int aQ = 2131361862;
		public static final int aR = 2131361869;
		public static final int aS = 2131361864;
		public static final int aT = 2131361865;
		public static final int aU = 2131361868;
		public static final int aV = 2131361866;
		public static final int aW = 2131361867;
		public static final int aX = 2131361965;
		public static final int aY = 2131362014;
		public static final int aZ = 2131362019;
		public static final int ba = 2131361969;
		public static final int bb = 2131361968;
		public static final int bc = 2131361970;
		public static final int bd = 2131361984;
		public static final int be = 2131361986;
		public static final int bf = 2131361985;
		public static final int bg = 2131361973;
		public static final int bh = 2131361989;
		public static final int bi = 2131361994;
		public static final int bj = 2131361882;
		public static final int bk = 2131361881;
		public static final int bl = 2131361888;
		public static final int bm = 2131361955;
		public static final int bn = 2131361954;
		public static final int bo = 2131361956;
		public static final int bp = 2131361820;
		public static final int bq = 2131361891;
		public static final int br = 2131361817;
		public static final int bs = 2131361902;
		public static final int bt = 2131361926;
		public static final int bu = 2131361925;
		public static final int bv = 2131361928;
		public static final int bw = 2131361927;
		public static final int bx = 2131361906;
		public static final int by = 2131361905;
		public static final int bz = 2131361999;
		public static final int bA = 2131361809;
		public static final int bB = 2131361958;
		public static final int bC = 2131361959;
		public static final int bD = 2131362009;
		public static final int bE = 2131361833;
		public static final int bF = 2131362003;
		public static final int bG = 2131361950;
		public static final int bH = 2131362005;
		public static final int bI = 2131362004;
		public static final int bJ = 2131362006;
		public static final int bK = 2131362007;
		public static final int bL = 2131361919;
		public static final int bM = 2131361921;
		public static final int bN = 2131361920;
		public static final int bO = 2131361922;
		public static final int bP = 2131361964;
		public static final int bQ = 2131361967;
		public static final int bR = 2131361962;
		public static final int bS = 2131361966;
		public static final int bT = 2131361808;
		public static final int bU = 2131361971;
		public static final int bV = 2131361892;
		public static final int bW = 2131362013;
		public static final int bX = 2131362016;
		public static final int bY = 2131362011;
		public static final int bZ = 2131362015;
		public static final int ca = 2131361996;
		public static final int cb = 2131361884;
		public static final int cc = 2131361975;
		public static final int cd = 2131361977;
		public static final int ce = 2131361976;
		public static final int cf = 2131361995;
		public static final int cg = 2131361805;
		public static final int ch = 2131361834;
		public static final int ci = 2131361957;
		public static final int cj = 2131361823;
		public static final int ck = 2131361825;
		public static final int cl = 2131361824;
		public static final int cm = 2131361826;
		public static final int cn = 2131361827;
		public static final int co = 2131361835;
		public static final int cp = 2131362020;

		// Named fields, aliases of aapt's R (id). The focus listeners compare getId() with
		// the panel fields, so those equal the ids of the lists they stand for.
		public static final int background_image = com.caldenia.tvliveplay.R.id.background_image;
		public static final int body_area = com.caldenia.tvliveplay.R.id.body_area;
		public static final int btn_cancel = com.caldenia.tvliveplay.R.id.btn_cancel;
		public static final int btn_confirm = com.caldenia.tvliveplay.R.id.btn_confirm;
		/**
		 * btn_fourth, btn_game_order, btn_game_replay and btn_realtime_metal copy menu_fourth,
		 * menu_second, menu_first and menu_third, so each pair is one int. A getId() comparison
		 * against either name matches the same view, and a maintainer renaming a menu id must keep
		 * both names in step.
		 */
		public static final int btn_fourth = com.caldenia.tvliveplay.R.id.menu_fourth;
		public static final int btn_game_order = com.caldenia.tvliveplay.R.id.menu_second;
		public static final int btn_game_replay = com.caldenia.tvliveplay.R.id.menu_first;
		public static final int btn_realtime_metal = com.caldenia.tvliveplay.R.id.menu_third;
		public static final int channelLogo = com.caldenia.tvliveplay.R.id.channelLogo;
		public static final int channelName = com.caldenia.tvliveplay.R.id.channelName;
		public static final int channelNumber = com.caldenia.tvliveplay.R.id.channelNumber;
		public static final int channel_id_text = com.caldenia.tvliveplay.R.id.channel_id_text;
		public static final int channel_info = com.caldenia.tvliveplay.R.id.channel_info;
		public static final int channel_logo = com.caldenia.tvliveplay.R.id.channel_logo;
		public static final int channel_name_text = com.caldenia.tvliveplay.R.id.channel_name_text;
		public static final int channel_saved_icon = com.caldenia.tvliveplay.R.id.channel_saved_icon;
		public static final int content_country = com.caldenia.tvliveplay.R.id.content_country;
		public static final int content_game = com.caldenia.tvliveplay.R.id.content_game;
		public static final int content_name = com.caldenia.tvliveplay.R.id.content_name;
		public static final int control_bar = com.caldenia.tvliveplay.R.id.control_bar;
		public static final int date_text = com.caldenia.tvliveplay.R.id.date_text;
		public static final int et_test_url = com.caldenia.tvliveplay.R.id.et_test_url;
		public static final int favorite_message = com.caldenia.tvliveplay.R.id.favorite_message;
		public static final int game_content_container = com.caldenia.tvliveplay.R.id.game_content_container;
		public static final int game_date_text = com.caldenia.tvliveplay.R.id.game_date_text;
		public static final int game_list_view = com.caldenia.tvliveplay.R.id.game_list_view;
		public static final int header_area = com.caldenia.tvliveplay.R.id.header_area;
		public static final int item_medal = com.caldenia.tvliveplay.R.id.item_medal;
		public static final int item_name = com.caldenia.tvliveplay.R.id.item_name;
		public static final int item_name_text = com.caldenia.tvliveplay.R.id.item_name_text;
		public static final int item_row = com.caldenia.tvliveplay.R.id.item_row;
		public static final int item_status = com.caldenia.tvliveplay.R.id.item_status;
		public static final int item_time = com.caldenia.tvliveplay.R.id.item_time;
		public static final int iv_loading = com.caldenia.tvliveplay.R.id.iv_loading;
		public static final int layout_loading = com.caldenia.tvliveplay.R.id.layout_loading;
		/**
		 * These three panel ids copy numbered ViewIds fields rather than R.id values, so they
		 * carry the 0x08 colour type byte: liveBottomPanel is ViewIds.ae, 0x7F080011, entry 17.
		 */
		public static final int liveBottomPanel = ViewIds.ae;
		/**
		 * liveLeftPanel is ViewIds.Q, 2131230843, which is 0x7F08007B, entry 123.
		 */
		public static final int liveLeftPanel = ViewIds.Q;
		/**
		 * liveRightPanel is ViewIds.X, 2131230847, which is 0x7F08007F, entry 127.
		 */
		public static final int liveRightPanel = ViewIds.X;
		public static final int loading_image = com.caldenia.tvliveplay.R.id.loading_image;
		public static final int lv_test = com.caldenia.tvliveplay.R.id.lv_test;
		public static final int maintenance_layer = com.caldenia.tvliveplay.R.id.maintenance_layer;
		public static final int maintenance_text = com.caldenia.tvliveplay.R.id.maintenance_text;
		public static final int marquee_text = com.caldenia.tvliveplay.R.id.marquee_text;
		public static final int menuItemText = com.caldenia.tvliveplay.R.id.menuItemText;
		public static final int menu_first = com.caldenia.tvliveplay.R.id.menu_first;
		public static final int menu_fourth = com.caldenia.tvliveplay.R.id.menu_fourth;
		public static final int menu_second = com.caldenia.tvliveplay.R.id.menu_second;
		public static final int menu_third = com.caldenia.tvliveplay.R.id.menu_third;
		public static final int message_frame = com.caldenia.tvliveplay.R.id.message_frame;
		public static final int message_text = com.caldenia.tvliveplay.R.id.message_text;
		public static final int metal_list_view = com.caldenia.tvliveplay.R.id.metal_list_view;
		public static final int networkErrorMessage = com.caldenia.tvliveplay.R.id.networkErrorMessage;
		public static final int news_name = com.caldenia.tvliveplay.R.id.news_name;
		public static final int olympic_hsv = com.caldenia.tvliveplay.R.id.olympic_hsv;
		public static final int olympic_title_layout = com.caldenia.tvliveplay.R.id.olympic_title_layout;
		public static final int panel_area = com.caldenia.tvliveplay.R.id.panel_area;
		public static final int player_view = com.caldenia.tvliveplay.R.id.player_view;
		public static final int programStatus = com.caldenia.tvliveplay.R.id.programStatus;
		public static final int programTime = com.caldenia.tvliveplay.R.id.programTime;
		public static final int programTitle = com.caldenia.tvliveplay.R.id.programTitle;
		public static final int program_info = com.caldenia.tvliveplay.R.id.program_info;
		/**
		 * reseeChannelPanel, reseeDatePanel and reseeProgramPanel each copy the same R id as
		 * resee_channel_list, resee_date_list and resee_program_list below, so each Panel field is
		 * equal to its list field.
		 */
		public static final int reseeChannelPanel = com.caldenia.tvliveplay.R.id.resee_channel_list;
		public static final int reseeDatePanel = com.caldenia.tvliveplay.R.id.resee_date_list;
		public static final int reseeProgramPanel = com.caldenia.tvliveplay.R.id.resee_program_list;
		public static final int resee_channel_arrow = com.caldenia.tvliveplay.R.id.resee_channel_arrow;
		public static final int resee_channel_list = com.caldenia.tvliveplay.R.id.resee_channel_list;
		public static final int resee_date_arrow = com.caldenia.tvliveplay.R.id.resee_date_arrow;
		public static final int resee_date_list = com.caldenia.tvliveplay.R.id.resee_date_list;
		public static final int resee_program_arrow = com.caldenia.tvliveplay.R.id.resee_program_arrow;
		public static final int resee_program_list = com.caldenia.tvliveplay.R.id.resee_program_list;
		/**
		 * saveChannelPanel and saveProgramPanel copy the same R ids as save_channel_list and
		 * save_program_list, so a comparison against either name of a pair matches the same list.
		 */
		public static final int saveChannelPanel = com.caldenia.tvliveplay.R.id.save_channel_list;
		public static final int saveProgramPanel = com.caldenia.tvliveplay.R.id.save_program_list;
		public static final int save_arrow_container = com.caldenia.tvliveplay.R.id.save_arrow_container;
		public static final int save_channel_arrow = com.caldenia.tvliveplay.R.id.save_channel_arrow;
		public static final int save_channel_list = com.caldenia.tvliveplay.R.id.save_channel_list;
		public static final int save_empty_view = com.caldenia.tvliveplay.R.id.save_empty_view;
		public static final int save_program_arrow = com.caldenia.tvliveplay.R.id.save_program_arrow;
		public static final int save_program_list = com.caldenia.tvliveplay.R.id.save_program_list;
		public static final int second_content_layout = com.caldenia.tvliveplay.R.id.second_content_layout;
		public static final int seek_bar = com.caldenia.tvliveplay.R.id.seek_bar;
		public static final int seek_bar_layout = com.caldenia.tvliveplay.R.id.seek_bar_layout;
		public static final int seek_layout = com.caldenia.tvliveplay.R.id.seek_layout;
		public static final int seek_time_end = com.caldenia.tvliveplay.R.id.seek_time_end;
		public static final int seek_time_left = com.caldenia.tvliveplay.R.id.seek_time_left;
		public static final int seek_time_right = com.caldenia.tvliveplay.R.id.seek_time_right;
		public static final int seek_title = com.caldenia.tvliveplay.R.id.seek_title;
		public static final int separator_text = com.caldenia.tvliveplay.R.id.separator_text;
		public static final int speed_text = com.caldenia.tvliveplay.R.id.speed_text;
		public static final int subjectNewsList = com.caldenia.tvliveplay.R.id.subjectNewsList;
		public static final int test_btn_del = com.caldenia.tvliveplay.R.id.test_btn_del;
		public static final int test_btn_drm = com.caldenia.tvliveplay.R.id.test_btn_drm;
		public static final int test_btn_play = com.caldenia.tvliveplay.R.id.test_btn_play;
		public static final int test_btn_save = com.caldenia.tvliveplay.R.id.test_btn_save;
		public static final int test_btn_update = com.caldenia.tvliveplay.R.id.test_btn_update;
		public static final int time_text = com.caldenia.tvliveplay.R.id.time_text;
		public static final int title_button = com.caldenia.tvliveplay.R.id.title_button;
		public static final int title_icon = com.caldenia.tvliveplay.R.id.title_icon;
		public static final int title_indicator = com.caldenia.tvliveplay.R.id.title_indicator;
		public static final int title_layout = com.caldenia.tvliveplay.R.id.title_layout;
		public static final int title_scroll = com.caldenia.tvliveplay.R.id.title_scroll;
		public static final int title_text = com.caldenia.tvliveplay.R.id.title_text;
		public static final int title_type_text = com.caldenia.tvliveplay.R.id.title_type_text;
		public static final int tv_test_version = com.caldenia.tvliveplay.R.id.tv_test_version;
		public static final int upgrade_icon = com.caldenia.tvliveplay.R.id.upgrade_icon;
		public static final int upgrade_percent = com.caldenia.tvliveplay.R.id.upgrade_percent;
		public static final int upgrade_progress = com.caldenia.tvliveplay.R.id.upgrade_progress;
		public static final int upgrade_root = com.caldenia.tvliveplay.R.id.upgrade_root;
		public static final int upgrade_title = com.caldenia.tvliveplay.R.id.upgrade_title;
		public static final int upgrade_version = com.caldenia.tvliveplay.R.id.upgrade_version;
		public static final int video_container = com.caldenia.tvliveplay.R.id.video_container;
	}


	/**
	 * Anims (type byte 0x04), aliases of aapt's R. The name is the one the callers use.
	 */
	public static final class LayoutIds {
		/**
		 * All three anim aliases share type byte 0x04 with AnimIds, so they go to animation
		 * loading and not to layout inflation, whatever this holder's name says.
		 */
		public static final int loading_anim = com.caldenia.tvliveplay.R.anim.loading_anim;
		public static final int loading_rotate = com.caldenia.tvliveplay.R.anim.loading_rotate;
		public static final int rotate = com.caldenia.tvliveplay.R.anim.rotate;
	}

	/**
	 * Strings (type byte 0x06), aliases of aapt's R.
	 */
	public static final class string {
		/**
		 * These string aliases share the 0x06 type byte with the numbered ColorIds fields, so both
		 * kinds go to the same string lookups.
		 */
		public static final int check_update_downloading = com.caldenia.tvliveplay.R.string.check_update_downloading;
		public static final int check_update_force = com.caldenia.tvliveplay.R.string.check_update_force;
		public static final int check_update_install_failed = com.caldenia.tvliveplay.R.string.check_update_install_failed;
		public static final int check_update_success = com.caldenia.tvliveplay.R.string.check_update_success;
		public static final int unknow_net_error = com.caldenia.tvliveplay.R.string.unknow_net_error;
	}

	/**
	 * Styles (type byte 0x07), aliases of aapt's R.
	 */
	public static final class style {
		/**
		 * This alias shares the 0x07 style type byte with DimenIds, so it is used wherever a theme
		 * id is expected, in the same way as DimenIds.dialogTheme.
		 */
		public static final int MM_Theme_Dialog_Upgrade = com.caldenia.tvliveplay.R.style.MM_Theme_Dialog_Upgrade;
	}

}

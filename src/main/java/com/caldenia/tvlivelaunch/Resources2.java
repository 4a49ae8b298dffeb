/*
 * Holds Android-style packed resource identifiers as compile-time int constants, grouped into one
 * static nested class per resource type. Each value packs the app package byte 0x7f into bits 24
 * to 31, a type byte into bits 16 to 23 and an entry index into the low 16 bits, so every field in
 * a given nested class shares its second byte. Within each class the field names run from 1 upward
 * with no gaps, and a name's number is its entry index plus one: color1 is entry 0 and color162 is
 * entry 0xa1, which is 161. The classes hold no mutable state and no methods, so callers simply
 * read the constants, and Java copies each constant value into every class that reads it at build
 * time. A change to a literal here therefore reaches callers only once they are rebuilt.
 */
package com.caldenia.tvlivelaunch;

/**
 * Acts purely as a namespace, so callers write Resources2.Colors.color5 and similar paths. Because
 * it declares no constructor, Java supplies a public no-argument one, but an instance would carry
 * nothing. Each id is fixed by its literal and not by where it is declared, so reordering the
 * nested classes or their fields leaves every value as it was. Two classes could share an entry
 * index without clashing, because the type byte differs: for example, color1 is 0x7f080000 and
 * dimen1 is 0x7f050000.
 */
public final class Resources2  {

	/*
	 * Real resource type of each nested class's type byte: the names already match the call
	 * sites. Attrs 0x01 attr, Drawables 0x02 drawable, Layouts 0x03 layout, Anims 0x04 anim, Dimens
	 * 0x05 dimen, Strings 0x06 string, Styles 0x07 style, Colors 0x08 color, Raws 0x09 raw, Ids 0x0A
	 * id. Nothing reads these fields; the code uses aapt's R.
	 */
	public static final class Anims {
		/**
		 * Anims holds seven entries, indices 0 through 6, all with type byte 0x04. Decoding anim1
		 * works the same way as for any field here: 0x7f040000 >>> 24 gives 0x7f, (0x7f040000 >>>
		 * 16) & 0xff gives 0x04, and 0x7f040000 & 0xffff gives 0. An animation id only resolves if
		 * the packaged resource table holds an entry with exactly this value. Otherwise a
		 * Resources lookup such as AnimationUtils.loadAnimation throws Resources.NotFoundException
		 * rather than returning null.
		 */
		public static final int anim1=0x7f040000;
		public static final int anim2=0x7f040001;
		public static final int anim3=0x7f040002;
		public static final int anim4=0x7f040003;
		public static final int anim5=0x7f040004;
		public static final int anim6=0x7f040005;
		/**
		 * Last anim entry, index 6. A new anim placed after it would take 0x7f040007, keeping the
		 * rule that the name's number equals the index plus one. The new value must also exist in
		 * the packaged resource table under the same index, or lookups by it fail.
		 */
		public static final int anim7=0x7f040006;
	}
	/**
	 * Declares no fields, so it contributes no ids and exists only as a type. Any reference to a
	 * member through Resources2.Attrs fails to compile. Because no field anywhere in this class
	 * carries the type byte an attribute would use, no value here can collide with one.
	 */
	public static final class Attrs {
	}
	/**
	 * Colors is one of the larger groups, with 162 entries whose low 16 bits run from 0x0000 to
	 * 0x00a1. Every value across all the nested classes is distinct, because either the type byte
	 * or the entry index differs. So any mix of these constants can appear as case labels in one
	 * switch, and the compiler never rejects a pair as duplicates. The ints are lookup keys into
	 * the resource table, not colour values. To get the actual ARGB colour, pass them through a
	 * Resources or Context colour lookup.
	 */
	public static final class Colors {
		/**
		 * The id is not a colour. Passing color1 straight to a method that expects an ARGB int,
		 * such as View.setBackgroundColor, would paint 0x7f080000 read as ARGB: alpha 0x7f (about
		 * half opacity), red 0x08, green 0 and blue 0, which is a nearly black tint. To draw the
		 * intended colour, first resolve the id, for example with ContextCompat.getColor(context,
		 * Resources2.Colors.color1).
		 */
		public static final int color1=0x7f080000;
		public static final int color2=0x7f080001;
		public static final int color3=0x7f080002;
		public static final int color4=0x7f080003;
		public static final int color5=0x7f080004;
		public static final int color6=0x7f080005;
		public static final int color7=0x7f080006;
		public static final int color8=0x7f080007;
		public static final int color9=0x7f080008;
		public static final int color10=0x7f080009;
		public static final int color11=0x7f08000a;
		public static final int color12=0x7f08000b;
		public static final int color13=0x7f08000c;
		public static final int color14=0x7f08000d;
		public static final int color15=0x7f08000e;
		public static final int color16=0x7f08000f;
		public static final int color17=0x7f080010;
		public static final int color18=0x7f080011;
		public static final int color19=0x7f080012;
		public static final int color20=0x7f080013;
		public static final int color21=0x7f080014;
		public static final int color22=0x7f080015;
		public static final int color23=0x7f080016;
		public static final int color24=0x7f080017;
		public static final int color25=0x7f080018;
		public static final int color26=0x7f080019;
		public static final int color27=0x7f08001a;
		public static final int color28=0x7f08001b;
		public static final int color29=0x7f08001c;
		public static final int color30=0x7f08001d;
		public static final int color31=0x7f08001e;
		public static final int color32=0x7f08001f;
		public static final int color33=0x7f080020;
		public static final int color34=0x7f080021;
		public static final int color35=0x7f080022;
		public static final int color36=0x7f080023;
		public static final int color37=0x7f080024;
		public static final int color38=0x7f080025;
		public static final int color39=0x7f080026;
		public static final int color40=0x7f080027;
		public static final int color41=0x7f080028;
		public static final int color42=0x7f080029;
		public static final int color43=0x7f08002a;
		public static final int color44=0x7f08002b;
		public static final int color45=0x7f08002c;
		public static final int color46=0x7f08002d;
		public static final int color47=0x7f08002e;
		public static final int color48=0x7f08002f;
		public static final int color49=0x7f080030;
		public static final int color50=0x7f080031;
		public static final int color51=0x7f080032;
		public static final int color52=0x7f080033;
		public static final int color53=0x7f080034;
		public static final int color54=0x7f080035;
		public static final int color55=0x7f080036;
		public static final int color56=0x7f080037;
		public static final int color57=0x7f080038;
		public static final int color58=0x7f080039;
		public static final int color59=0x7f08003a;
		public static final int color60=0x7f08003b;
		public static final int color61=0x7f08003c;
		public static final int color62=0x7f08003d;
		public static final int color63=0x7f08003e;
		public static final int color64=0x7f08003f;
		public static final int color65=0x7f080040;
		public static final int color66=0x7f080041;
		public static final int color67=0x7f080042;
		public static final int color68=0x7f080043;
		public static final int color69=0x7f080044;
		public static final int color70=0x7f080045;
		public static final int color71=0x7f080046;
		public static final int color72=0x7f080047;
		public static final int color73=0x7f080048;
		public static final int color74=0x7f080049;
		public static final int color75=0x7f08004a;
		public static final int color76=0x7f08004b;
		public static final int color77=0x7f08004c;
		public static final int color78=0x7f08004d;
		public static final int color79=0x7f08004e;
		public static final int color80=0x7f08004f;
		public static final int color81=0x7f080050;
		public static final int color82=0x7f080051;
		public static final int color83=0x7f080052;
		public static final int color84=0x7f080053;
		public static final int color85=0x7f080054;
		public static final int color86=0x7f080055;
		public static final int color87=0x7f080056;
		public static final int color88=0x7f080057;
		public static final int color89=0x7f080058;
		public static final int color90=0x7f080059;
		public static final int color91=0x7f08005a;
		public static final int color92=0x7f08005b;
		public static final int color93=0x7f08005c;
		public static final int color94=0x7f08005d;
		public static final int color95=0x7f08005e;
		public static final int color96=0x7f08005f;
		public static final int color97=0x7f080060;
		public static final int color98=0x7f080061;
		public static final int color99=0x7f080062;
		public static final int color100=0x7f080063;
		public static final int color101=0x7f080064;
		public static final int color102=0x7f080065;
		public static final int color103=0x7f080066;
		public static final int color104=0x7f080067;
		public static final int color105=0x7f080068;
		public static final int color106=0x7f080069;
		public static final int color107=0x7f08006a;
		public static final int color108=0x7f08006b;
		public static final int color109=0x7f08006c;
		public static final int color110=0x7f08006d;
		public static final int color111=0x7f08006e;
		public static final int color112=0x7f08006f;
		public static final int color113=0x7f080070;
		public static final int color114=0x7f080071;
		public static final int color115=0x7f080072;
		public static final int color116=0x7f080073;
		public static final int color117=0x7f080074;
		public static final int color118=0x7f080075;
		public static final int color119=0x7f080076;
		public static final int color120=0x7f080077;
		public static final int color121=0x7f080078;
		public static final int color122=0x7f080079;
		public static final int color123=0x7f08007a;
		public static final int color124=0x7f08007b;
		public static final int color125=0x7f08007c;
		public static final int color126=0x7f08007d;
		public static final int color127=0x7f08007e;
		public static final int color128=0x7f08007f;
		/**
		 * Entry 0x80, which is 128, shows that the index has its own 16 bits and does not spill
		 * into the type byte. An index would have to reach 0x10000, which is 65536, before it
		 * carried into bits 16 to 23. For instance, 0x7f080000 + 0x10000 equals 0x7f090000, which
		 * is exactly the value raw1 holds below. That gives each type at most 65536 distinct
		 * entries under this packing.
		 */
		public static final int color129=0x7f080080;
		public static final int color130=0x7f080081;
		public static final int color131=0x7f080082;
		public static final int color132=0x7f080083;
		public static final int color133=0x7f080084;
		public static final int color134=0x7f080085;
		public static final int color135=0x7f080086;
		public static final int color136=0x7f080087;
		public static final int color137=0x7f080088;
		public static final int color138=0x7f080089;
		public static final int color139=0x7f08008a;
		public static final int color140=0x7f08008b;
		public static final int color141=0x7f08008c;
		public static final int color142=0x7f08008d;
		public static final int color143=0x7f08008e;
		public static final int color144=0x7f08008f;
		public static final int color145=0x7f080090;
		public static final int color146=0x7f080091;
		public static final int color147=0x7f080092;
		public static final int color148=0x7f080093;
		public static final int color149=0x7f080094;
		public static final int color150=0x7f080095;
		public static final int color151=0x7f080096;
		public static final int color152=0x7f080097;
		public static final int color153=0x7f080098;
		public static final int color154=0x7f080099;
		public static final int color155=0x7f08009a;
		public static final int color156=0x7f08009b;
		public static final int color157=0x7f08009c;
		public static final int color158=0x7f08009d;
		public static final int color159=0x7f08009e;
		public static final int color160=0x7f08009f;
		public static final int color161=0x7f0800a0;
		/**
		 * Final colour entry: 0xa1 is 10*16 + 1, which is 161, and that matches the name's 162
		 * minus one. Adding colours continues from 0x7f0800a2 upward. The value range for colours
		 * ends at 0x7f08ffff, well before the raw type's 0x7f090000.
		 */
		public static final int color162=0x7f0800a1;
	}
	/**
	 * Dimens holds 146 dimension ids, with entries 0x0000 through 0x0091 and type byte 0x05. Like
	 * the colour ids, these are lookup keys, not sizes. Resources.getDimension returns a float in
	 * pixels after applying the display density, and getDimensionPixelSize rounds that float to an
	 * int. As with every id here, a missing entry in the packaged table makes these calls throw
	 * Resources.NotFoundException.
	 */
	public static final class Dimens {
		/**
		 * Used directly as a size, dimen1 would be read as 0x7f050000 pixels. That is 0x7f000000
		 * (2130706432) plus 0x050000 (327680), which totals 2131034112 pixels. This shows why the
		 * id must always go through a Resources dimension lookup before it is used as a
		 * measurement.
		 */
		public static final int dimen1=0x7f050000;
		public static final int dimen2=0x7f050001;
		public static final int dimen3=0x7f050002;
		public static final int dimen4=0x7f050003;
		public static final int dimen5=0x7f050004;
		public static final int dimen6=0x7f050005;
		public static final int dimen7=0x7f050006;
		public static final int dimen8=0x7f050007;
		public static final int dimen9=0x7f050008;
		public static final int dimen10=0x7f050009;
		public static final int dimen11=0x7f05000a;
		public static final int dimen12=0x7f05000b;
		public static final int dimen13=0x7f05000c;
		public static final int dimen14=0x7f05000d;
		public static final int dimen15=0x7f05000e;
		public static final int dimen16=0x7f05000f;
		public static final int dimen17=0x7f050010;
		public static final int dimen18=0x7f050011;
		public static final int dimen19=0x7f050012;
		public static final int dimen20=0x7f050013;
		public static final int dimen21=0x7f050014;
		public static final int dimen22=0x7f050015;
		public static final int dimen23=0x7f050016;
		public static final int dimen24=0x7f050017;
		public static final int dimen25=0x7f050018;
		public static final int dimen26=0x7f050019;
		public static final int dimen27=0x7f05001a;
		public static final int dimen28=0x7f05001b;
		public static final int dimen29=0x7f05001c;
		public static final int dimen30=0x7f05001d;
		public static final int dimen31=0x7f05001e;
		public static final int dimen32=0x7f05001f;
		public static final int dimen33=0x7f050020;
		public static final int dimen34=0x7f050021;
		public static final int dimen35=0x7f050022;
		public static final int dimen36=0x7f050023;
		public static final int dimen37=0x7f050024;
		public static final int dimen38=0x7f050025;
		public static final int dimen39=0x7f050026;
		public static final int dimen40=0x7f050027;
		public static final int dimen41=0x7f050028;
		public static final int dimen42=0x7f050029;
		public static final int dimen43=0x7f05002a;
		public static final int dimen44=0x7f05002b;
		public static final int dimen45=0x7f05002c;
		public static final int dimen46=0x7f05002d;
		public static final int dimen47=0x7f05002e;
		public static final int dimen48=0x7f05002f;
		public static final int dimen49=0x7f050030;
		public static final int dimen50=0x7f050031;
		public static final int dimen51=0x7f050032;
		public static final int dimen52=0x7f050033;
		public static final int dimen53=0x7f050034;
		public static final int dimen54=0x7f050035;
		public static final int dimen55=0x7f050036;
		public static final int dimen56=0x7f050037;
		public static final int dimen57=0x7f050038;
		public static final int dimen58=0x7f050039;
		public static final int dimen59=0x7f05003a;
		public static final int dimen60=0x7f05003b;
		public static final int dimen61=0x7f05003c;
		public static final int dimen62=0x7f05003d;
		public static final int dimen63=0x7f05003e;
		public static final int dimen64=0x7f05003f;
		public static final int dimen65=0x7f050040;
		public static final int dimen66=0x7f050041;
		public static final int dimen67=0x7f050042;
		public static final int dimen68=0x7f050043;
		public static final int dimen69=0x7f050044;
		public static final int dimen70=0x7f050045;
		public static final int dimen71=0x7f050046;
		public static final int dimen72=0x7f050047;
		public static final int dimen73=0x7f050048;
		public static final int dimen74=0x7f050049;
		public static final int dimen75=0x7f05004a;
		public static final int dimen76=0x7f05004b;
		public static final int dimen77=0x7f05004c;
		public static final int dimen78=0x7f05004d;
		public static final int dimen79=0x7f05004e;
		public static final int dimen80=0x7f05004f;
		public static final int dimen81=0x7f050050;
		public static final int dimen82=0x7f050051;
		public static final int dimen83=0x7f050052;
		public static final int dimen84=0x7f050053;
		public static final int dimen85=0x7f050054;
		public static final int dimen86=0x7f050055;
		public static final int dimen87=0x7f050056;
		public static final int dimen88=0x7f050057;
		public static final int dimen89=0x7f050058;
		public static final int dimen90=0x7f050059;
		public static final int dimen91=0x7f05005a;
		public static final int dimen92=0x7f05005b;
		public static final int dimen93=0x7f05005c;
		public static final int dimen94=0x7f05005d;
		public static final int dimen95=0x7f05005e;
		public static final int dimen96=0x7f05005f;
		public static final int dimen97=0x7f050060;
		public static final int dimen98=0x7f050061;
		public static final int dimen99=0x7f050062;
		public static final int dimen100=0x7f050063;
		public static final int dimen101=0x7f050064;
		public static final int dimen102=0x7f050065;
		public static final int dimen103=0x7f050066;
		public static final int dimen104=0x7f050067;
		public static final int dimen105=0x7f050068;
		public static final int dimen106=0x7f050069;
		public static final int dimen107=0x7f05006a;
		public static final int dimen108=0x7f05006b;
		public static final int dimen109=0x7f05006c;
		public static final int dimen110=0x7f05006d;
		public static final int dimen111=0x7f05006e;
		public static final int dimen112=0x7f05006f;
		public static final int dimen113=0x7f050070;
		public static final int dimen114=0x7f050071;
		public static final int dimen115=0x7f050072;
		public static final int dimen116=0x7f050073;
		public static final int dimen117=0x7f050074;
		public static final int dimen118=0x7f050075;
		public static final int dimen119=0x7f050076;
		public static final int dimen120=0x7f050077;
		public static final int dimen121=0x7f050078;
		public static final int dimen122=0x7f050079;
		public static final int dimen123=0x7f05007a;
		public static final int dimen124=0x7f05007b;
		public static final int dimen125=0x7f05007c;
		public static final int dimen126=0x7f05007d;
		public static final int dimen127=0x7f05007e;
		public static final int dimen128=0x7f05007f;
		public static final int dimen129=0x7f050080;
		public static final int dimen130=0x7f050081;
		public static final int dimen131=0x7f050082;
		public static final int dimen132=0x7f050083;
		public static final int dimen133=0x7f050084;
		public static final int dimen134=0x7f050085;
		public static final int dimen135=0x7f050086;
		public static final int dimen136=0x7f050087;
		public static final int dimen137=0x7f050088;
		public static final int dimen138=0x7f050089;
		public static final int dimen139=0x7f05008a;
		public static final int dimen140=0x7f05008b;
		public static final int dimen141=0x7f05008c;
		public static final int dimen142=0x7f05008d;
		public static final int dimen143=0x7f05008e;
		public static final int dimen144=0x7f05008f;
		public static final int dimen145=0x7f050090;
		/**
		 * Last dimension entry: 0x91 is 9*16 + 1, which is 145, and that equals the name's 146
		 * minus one. The indices in this class are dense from 0 to 145, so the next free value is
		 * 0x7f050092.
		 */
		public static final int dimen146=0x7f050091;
	}
	/**
	 * Drawables holds 154 entries, 0x0000 through 0x0099, under type byte 0x02. That is the
	 * smallest type byte of any populated class here. Because the package byte is the same
	 * everywhere, sorting these ints numerically groups them by type byte first and then by entry.
	 * So every drawable id sorts below every layout id: drawable154 is 0x7f020099, which is less
	 * than layout1 at 0x7f030000. The ids resolve through Resources.getDrawable or
	 * ContextCompat.getDrawable, and they can also be passed to setImageResource.
	 */
	public static final class Drawables {
		/**
		 * First drawable, entry 0. Its value 0x7f020000 differs from anim1 (0x7f040000) only in
		 * the type byte. This is why an id passed to the wrong kind of lookup does not quietly
		 * find a neighbour of the same index; the platform either rejects it or finds a resource
		 * of another type.
		 */
		public static final int drawable1=0x7f020000;
		public static final int drawable2=0x7f020001;
		public static final int drawable3=0x7f020002;
		public static final int drawable4=0x7f020003;
		public static final int drawable5=0x7f020004;
		public static final int drawable6=0x7f020005;
		public static final int drawable7=0x7f020006;
		public static final int drawable8=0x7f020007;
		public static final int drawable9=0x7f020008;
		public static final int drawable10=0x7f020009;
		public static final int drawable11=0x7f02000a;
		public static final int drawable12=0x7f02000b;
		public static final int drawable13=0x7f02000c;
		public static final int drawable14=0x7f02000d;
		public static final int drawable15=0x7f02000e;
		public static final int drawable16=0x7f02000f;
		public static final int drawable17=0x7f020010;
		public static final int drawable18=0x7f020011;
		public static final int drawable19=0x7f020012;
		public static final int drawable20=0x7f020013;
		public static final int drawable21=0x7f020014;
		public static final int drawable22=0x7f020015;
		public static final int drawable23=0x7f020016;
		public static final int drawable24=0x7f020017;
		public static final int drawable25=0x7f020018;
		public static final int drawable26=0x7f020019;
		public static final int drawable27=0x7f02001a;
		public static final int drawable28=0x7f02001b;
		public static final int drawable29=0x7f02001c;
		public static final int drawable30=0x7f02001d;
		public static final int drawable31=0x7f02001e;
		public static final int drawable32=0x7f02001f;
		public static final int drawable33=0x7f020020;
		public static final int drawable34=0x7f020021;
		public static final int drawable35=0x7f020022;
		public static final int drawable36=0x7f020023;
		public static final int drawable37=0x7f020024;
		public static final int drawable38=0x7f020025;
		public static final int drawable39=0x7f020026;
		public static final int drawable40=0x7f020027;
		public static final int drawable41=0x7f020028;
		public static final int drawable42=0x7f020029;
		public static final int drawable43=0x7f02002a;
		public static final int drawable44=0x7f02002b;
		public static final int drawable45=0x7f02002c;
		public static final int drawable46=0x7f02002d;
		public static final int drawable47=0x7f02002e;
		public static final int drawable48=0x7f02002f;
		public static final int drawable49=0x7f020030;
		public static final int drawable50=0x7f020031;
		public static final int drawable51=0x7f020032;
		public static final int drawable52=0x7f020033;
		public static final int drawable53=0x7f020034;
		public static final int drawable54=0x7f020035;
		public static final int drawable55=0x7f020036;
		public static final int drawable56=0x7f020037;
		public static final int drawable57=0x7f020038;
		public static final int drawable58=0x7f020039;
		public static final int drawable59=0x7f02003a;
		public static final int drawable60=0x7f02003b;
		public static final int drawable61=0x7f02003c;
		public static final int drawable62=0x7f02003d;
		public static final int drawable63=0x7f02003e;
		public static final int drawable64=0x7f02003f;
		public static final int drawable65=0x7f020040;
		public static final int drawable66=0x7f020041;
		public static final int drawable67=0x7f020042;
		public static final int drawable68=0x7f020043;
		public static final int drawable69=0x7f020044;
		public static final int drawable70=0x7f020045;
		public static final int drawable71=0x7f020046;
		public static final int drawable72=0x7f020047;
		public static final int drawable73=0x7f020048;
		public static final int drawable74=0x7f020049;
		public static final int drawable75=0x7f02004a;
		public static final int drawable76=0x7f02004b;
		public static final int drawable77=0x7f02004c;
		public static final int drawable78=0x7f02004d;
		public static final int drawable79=0x7f02004e;
		public static final int drawable80=0x7f02004f;
		public static final int drawable81=0x7f020050;
		public static final int drawable82=0x7f020051;
		public static final int drawable83=0x7f020052;
		public static final int drawable84=0x7f020053;
		public static final int drawable85=0x7f020054;
		public static final int drawable86=0x7f020055;
		public static final int drawable87=0x7f020056;
		public static final int drawable88=0x7f020057;
		public static final int drawable89=0x7f020058;
		public static final int drawable90=0x7f020059;
		public static final int drawable91=0x7f02005a;
		public static final int drawable92=0x7f02005b;
		public static final int drawable93=0x7f02005c;
		public static final int drawable94=0x7f02005d;
		public static final int drawable95=0x7f02005e;
		public static final int drawable96=0x7f02005f;
		public static final int drawable97=0x7f020060;
		public static final int drawable98=0x7f020061;
		public static final int drawable99=0x7f020062;
		public static final int drawable100=0x7f020063;
		public static final int drawable101=0x7f020064;
		public static final int drawable102=0x7f020065;
		public static final int drawable103=0x7f020066;
		public static final int drawable104=0x7f020067;
		public static final int drawable105=0x7f020068;
		public static final int drawable106=0x7f020069;
		public static final int drawable107=0x7f02006a;
		public static final int drawable108=0x7f02006b;
		public static final int drawable109=0x7f02006c;
		public static final int drawable110=0x7f02006d;
		public static final int drawable111=0x7f02006e;
		public static final int drawable112=0x7f02006f;
		public static final int drawable113=0x7f020070;
		public static final int drawable114=0x7f020071;
		public static final int drawable115=0x7f020072;
		public static final int drawable116=0x7f020073;
		public static final int drawable117=0x7f020074;
		public static final int drawable118=0x7f020075;
		public static final int drawable119=0x7f020076;
		public static final int drawable120=0x7f020077;
		public static final int drawable121=0x7f020078;
		public static final int drawable122=0x7f020079;
		public static final int drawable123=0x7f02007a;
		public static final int drawable124=0x7f02007b;
		public static final int drawable125=0x7f02007c;
		public static final int drawable126=0x7f02007d;
		public static final int drawable127=0x7f02007e;
		public static final int drawable128=0x7f02007f;
		public static final int drawable129=0x7f020080;
		public static final int drawable130=0x7f020081;
		public static final int drawable131=0x7f020082;
		public static final int drawable132=0x7f020083;
		public static final int drawable133=0x7f020084;
		public static final int drawable134=0x7f020085;
		public static final int drawable135=0x7f020086;
		public static final int drawable136=0x7f020087;
		public static final int drawable137=0x7f020088;
		public static final int drawable138=0x7f020089;
		public static final int drawable139=0x7f02008a;
		public static final int drawable140=0x7f02008b;
		public static final int drawable141=0x7f02008c;
		public static final int drawable142=0x7f02008d;
		public static final int drawable143=0x7f02008e;
		public static final int drawable144=0x7f02008f;
		public static final int drawable145=0x7f020090;
		public static final int drawable146=0x7f020091;
		public static final int drawable147=0x7f020092;
		public static final int drawable148=0x7f020093;
		public static final int drawable149=0x7f020094;
		public static final int drawable150=0x7f020095;
		public static final int drawable151=0x7f020096;
		public static final int drawable152=0x7f020097;
		public static final int drawable153=0x7f020098;
		/**
		 * Final drawable entry: 0x99 is 9*16 + 9, which is 153, and that matches the name's 154
		 * minus one.
		 */
		public static final int drawable154=0x7f020099;
	}
	/**
	 * Ids is the largest class, with 230 entries from 0x0000 to 0x00e5 under type byte 0x0a. These
	 * values are the view ids passed to findViewById, which returns null when no view in the
	 * searched hierarchy carries the value. Each value has a top byte of 0x7f, so the sign bit is
	 * clear and every id is positive. That means none of them equals View.NO_ID, which is -1.
	 */
	public static final class Ids {
		/**
		 * First view id, entry 0. Its decimal value is 2131361792: 0x7f000000 is 2130706432 and
		 * 0x0a0000 is 655360, and these add to 2131361792. This is the number that would appear if
		 * the id were logged as a plain int.
		 */
		public static final int id1=0x7f0a0000;
		public static final int id2=0x7f0a0001;
		public static final int id3=0x7f0a0002;
		public static final int id4=0x7f0a0003;
		public static final int id5=0x7f0a0004;
		public static final int id6=0x7f0a0005;
		public static final int id7=0x7f0a0006;
		public static final int id8=0x7f0a0007;
		public static final int id9=0x7f0a0008;
		public static final int id10=0x7f0a0009;
		public static final int id11=0x7f0a000a;
		public static final int id12=0x7f0a000b;
		public static final int id13=0x7f0a000c;
		public static final int id14=0x7f0a000d;
		public static final int id15=0x7f0a000e;
		public static final int id16=0x7f0a000f;
		public static final int id17=0x7f0a0010;
		public static final int id18=0x7f0a0011;
		public static final int id19=0x7f0a0012;
		public static final int id20=0x7f0a0013;
		public static final int id21=0x7f0a0014;
		public static final int id22=0x7f0a0015;
		public static final int id23=0x7f0a0016;
		public static final int id24=0x7f0a0017;
		public static final int id25=0x7f0a0018;
		public static final int id26=0x7f0a0019;
		public static final int id27=0x7f0a001a;
		public static final int id28=0x7f0a001b;
		public static final int id29=0x7f0a001c;
		public static final int id30=0x7f0a001d;
		public static final int id31=0x7f0a001e;
		public static final int id32=0x7f0a001f;
		public static final int id33=0x7f0a0020;
		public static final int id34=0x7f0a0021;
		public static final int id35=0x7f0a0022;
		public static final int id36=0x7f0a0023;
		public static final int id37=0x7f0a0024;
		public static final int id38=0x7f0a0025;
		public static final int id39=0x7f0a0026;
		public static final int id40=0x7f0a0027;
		public static final int id41=0x7f0a0028;
		public static final int id42=0x7f0a0029;
		public static final int id43=0x7f0a002a;
		public static final int id44=0x7f0a002b;
		public static final int id45=0x7f0a002c;
		public static final int id46=0x7f0a002d;
		public static final int id47=0x7f0a002e;
		public static final int id48=0x7f0a002f;
		public static final int id49=0x7f0a0030;
		public static final int id50=0x7f0a0031;
		public static final int id51=0x7f0a0032;
		public static final int id52=0x7f0a0033;
		public static final int id53=0x7f0a0034;
		public static final int id54=0x7f0a0035;
		public static final int id55=0x7f0a0036;
		public static final int id56=0x7f0a0037;
		public static final int id57=0x7f0a0038;
		public static final int id58=0x7f0a0039;
		public static final int id59=0x7f0a003a;
		public static final int id60=0x7f0a003b;
		public static final int id61=0x7f0a003c;
		public static final int id62=0x7f0a003d;
		public static final int id63=0x7f0a003e;
		public static final int id64=0x7f0a003f;
		public static final int id65=0x7f0a0040;
		public static final int id66=0x7f0a0041;
		public static final int id67=0x7f0a0042;
		public static final int id68=0x7f0a0043;
		public static final int id69=0x7f0a0044;
		public static final int id70=0x7f0a0045;
		public static final int id71=0x7f0a0046;
		public static final int id72=0x7f0a0047;
		public static final int id73=0x7f0a0048;
		public static final int id74=0x7f0a0049;
		public static final int id75=0x7f0a004a;
		public static final int id76=0x7f0a004b;
		public static final int id77=0x7f0a004c;
		public static final int id78=0x7f0a004d;
		public static final int id79=0x7f0a004e;
		public static final int id80=0x7f0a004f;
		public static final int id81=0x7f0a0050;
		public static final int id82=0x7f0a0051;
		public static final int id83=0x7f0a0052;
		public static final int id84=0x7f0a0053;
		public static final int id85=0x7f0a0054;
		public static final int id86=0x7f0a0055;
		public static final int id87=0x7f0a0056;
		public static final int id88=0x7f0a0057;
		public static final int id89=0x7f0a0058;
		public static final int id90=0x7f0a0059;
		public static final int id91=0x7f0a005a;
		public static final int id92=0x7f0a005b;
		public static final int id93=0x7f0a005c;
		public static final int id94=0x7f0a005d;
		public static final int id95=0x7f0a005e;
		public static final int id96=0x7f0a005f;
		public static final int id97=0x7f0a0060;
		public static final int id98=0x7f0a0061;
		public static final int id99=0x7f0a0062;
		/**
		 * Entry 0x63 is 6*16 + 3, which is 99, and that agrees with the name id100. This
		 * hex-to-decimal step, plus one, is how to match any field name here against its literal.
		 */
		public static final int id100=0x7f0a0063;
		public static final int id101=0x7f0a0064;
		public static final int id102=0x7f0a0065;
		public static final int id103=0x7f0a0066;
		public static final int id104=0x7f0a0067;
		public static final int id105=0x7f0a0068;
		public static final int id106=0x7f0a0069;
		public static final int id107=0x7f0a006a;
		public static final int id108=0x7f0a006b;
		public static final int id109=0x7f0a006c;
		public static final int id110=0x7f0a006d;
		public static final int id111=0x7f0a006e;
		public static final int id112=0x7f0a006f;
		public static final int id113=0x7f0a0070;
		public static final int id114=0x7f0a0071;
		public static final int id115=0x7f0a0072;
		public static final int id116=0x7f0a0073;
		public static final int id117=0x7f0a0074;
		public static final int id118=0x7f0a0075;
		public static final int id119=0x7f0a0076;
		public static final int id120=0x7f0a0077;
		public static final int id121=0x7f0a0078;
		public static final int id122=0x7f0a0079;
		public static final int id123=0x7f0a007a;
		public static final int id124=0x7f0a007b;
		public static final int id125=0x7f0a007c;
		public static final int id126=0x7f0a007d;
		public static final int id127=0x7f0a007e;
		public static final int id128=0x7f0a007f;
		public static final int id129=0x7f0a0080;
		public static final int id130=0x7f0a0081;
		public static final int id131=0x7f0a0082;
		public static final int id132=0x7f0a0083;
		public static final int id133=0x7f0a0084;
		public static final int id134=0x7f0a0085;
		public static final int id135=0x7f0a0086;
		public static final int id136=0x7f0a0087;
		public static final int id137=0x7f0a0088;
		public static final int id138=0x7f0a0089;
		public static final int id139=0x7f0a008a;
		public static final int id140=0x7f0a008b;
		public static final int id141=0x7f0a008c;
		public static final int id142=0x7f0a008d;
		public static final int id143=0x7f0a008e;
		public static final int id144=0x7f0a008f;
		public static final int id145=0x7f0a0090;
		public static final int id146=0x7f0a0091;
		public static final int id147=0x7f0a0092;
		public static final int id148=0x7f0a0093;
		public static final int id149=0x7f0a0094;
		public static final int id150=0x7f0a0095;
		public static final int id151=0x7f0a0096;
		public static final int id152=0x7f0a0097;
		public static final int id153=0x7f0a0098;
		public static final int id154=0x7f0a0099;
		public static final int id155=0x7f0a009a;
		public static final int id156=0x7f0a009b;
		public static final int id157=0x7f0a009c;
		public static final int id158=0x7f0a009d;
		public static final int id159=0x7f0a009e;
		public static final int id160=0x7f0a009f;
		public static final int id161=0x7f0a00a0;
		public static final int id162=0x7f0a00a1;
		public static final int id163=0x7f0a00a2;
		public static final int id164=0x7f0a00a3;
		public static final int id165=0x7f0a00a4;
		public static final int id166=0x7f0a00a5;
		public static final int id167=0x7f0a00a6;
		public static final int id168=0x7f0a00a7;
		public static final int id169=0x7f0a00a8;
		public static final int id170=0x7f0a00a9;
		public static final int id171=0x7f0a00aa;
		public static final int id172=0x7f0a00ab;
		public static final int id173=0x7f0a00ac;
		public static final int id174=0x7f0a00ad;
		public static final int id175=0x7f0a00ae;
		public static final int id176=0x7f0a00af;
		public static final int id177=0x7f0a00b0;
		public static final int id178=0x7f0a00b1;
		public static final int id179=0x7f0a00b2;
		public static final int id180=0x7f0a00b3;
		public static final int id181=0x7f0a00b4;
		public static final int id182=0x7f0a00b5;
		public static final int id183=0x7f0a00b6;
		public static final int id184=0x7f0a00b7;
		public static final int id185=0x7f0a00b8;
		public static final int id186=0x7f0a00b9;
		public static final int id187=0x7f0a00ba;
		public static final int id188=0x7f0a00bb;
		public static final int id189=0x7f0a00bc;
		public static final int id190=0x7f0a00bd;
		public static final int id191=0x7f0a00be;
		public static final int id192=0x7f0a00bf;
		public static final int id193=0x7f0a00c0;
		public static final int id194=0x7f0a00c1;
		public static final int id195=0x7f0a00c2;
		public static final int id196=0x7f0a00c3;
		public static final int id197=0x7f0a00c4;
		public static final int id198=0x7f0a00c5;
		public static final int id199=0x7f0a00c6;
		public static final int id200=0x7f0a00c7;
		public static final int id201=0x7f0a00c8;
		public static final int id202=0x7f0a00c9;
		public static final int id203=0x7f0a00ca;
		public static final int id204=0x7f0a00cb;
		public static final int id205=0x7f0a00cc;
		public static final int id206=0x7f0a00cd;
		public static final int id207=0x7f0a00ce;
		public static final int id208=0x7f0a00cf;
		public static final int id209=0x7f0a00d0;
		public static final int id210=0x7f0a00d1;
		public static final int id211=0x7f0a00d2;
		public static final int id212=0x7f0a00d3;
		public static final int id213=0x7f0a00d4;
		public static final int id214=0x7f0a00d5;
		public static final int id215=0x7f0a00d6;
		public static final int id216=0x7f0a00d7;
		public static final int id217=0x7f0a00d8;
		public static final int id218=0x7f0a00d9;
		public static final int id219=0x7f0a00da;
		public static final int id220=0x7f0a00db;
		public static final int id221=0x7f0a00dc;
		public static final int id222=0x7f0a00dd;
		public static final int id223=0x7f0a00de;
		public static final int id224=0x7f0a00df;
		public static final int id225=0x7f0a00e0;
		public static final int id226=0x7f0a00e1;
		public static final int id227=0x7f0a00e2;
		public static final int id228=0x7f0a00e3;
		public static final int id229=0x7f0a00e4;
		/**
		 * Last view id: 0xe5 is 14*16 + 5, which is 229, one less than 230. Like every literal in
		 * this class, it is written with all eight hex digits, so the package, type and entry
		 * bytes always sit in the same columns.
		 */
		public static final int id230=0x7f0a00e5;
	}
	/**
	 * Layouts holds 74 entries, 0x0000 through 0x0049, with type byte 0x03. These ids are what
	 * setContentView and LayoutInflater.inflate take. If the value is absent from the packaged
	 * table, inflation throws Resources.NotFoundException. If the value is present but belongs to
	 * another layout, that other layout is inflated instead, and later findViewById calls with Ids
	 * constants return null for views that layout lacks.
	 */
	public static final class Layouts {
		/**
		 * First layout, entry 0. Its decimal value is 0x7f000000 (2130706432) plus 0x030000
		 * (196608), which is 2130903040.
		 */
		public static final int layout1=0x7f030000;
		public static final int layout2=0x7f030001;
		public static final int layout3=0x7f030002;
		public static final int layout4=0x7f030003;
		public static final int layout5=0x7f030004;
		public static final int layout6=0x7f030005;
		public static final int layout7=0x7f030006;
		public static final int layout8=0x7f030007;
		public static final int layout9=0x7f030008;
		public static final int layout10=0x7f030009;
		public static final int layout11=0x7f03000a;
		public static final int layout12=0x7f03000b;
		public static final int layout13=0x7f03000c;
		public static final int layout14=0x7f03000d;
		public static final int layout15=0x7f03000e;
		public static final int layout16=0x7f03000f;
		public static final int layout17=0x7f030010;
		public static final int layout18=0x7f030011;
		public static final int layout19=0x7f030012;
		public static final int layout20=0x7f030013;
		public static final int layout21=0x7f030014;
		public static final int layout22=0x7f030015;
		public static final int layout23=0x7f030016;
		public static final int layout24=0x7f030017;
		public static final int layout25=0x7f030018;
		public static final int layout26=0x7f030019;
		public static final int layout27=0x7f03001a;
		public static final int layout28=0x7f03001b;
		public static final int layout29=0x7f03001c;
		public static final int layout30=0x7f03001d;
		public static final int layout31=0x7f03001e;
		public static final int layout32=0x7f03001f;
		public static final int layout33=0x7f030020;
		public static final int layout34=0x7f030021;
		public static final int layout35=0x7f030022;
		public static final int layout36=0x7f030023;
		public static final int layout37=0x7f030024;
		public static final int layout38=0x7f030025;
		public static final int layout39=0x7f030026;
		public static final int layout40=0x7f030027;
		public static final int layout41=0x7f030028;
		public static final int layout42=0x7f030029;
		public static final int layout43=0x7f03002a;
		public static final int layout44=0x7f03002b;
		public static final int layout45=0x7f03002c;
		public static final int layout46=0x7f03002d;
		public static final int layout47=0x7f03002e;
		public static final int layout48=0x7f03002f;
		public static final int layout49=0x7f030030;
		public static final int layout50=0x7f030031;
		public static final int layout51=0x7f030032;
		public static final int layout52=0x7f030033;
		public static final int layout53=0x7f030034;
		public static final int layout54=0x7f030035;
		public static final int layout55=0x7f030036;
		public static final int layout56=0x7f030037;
		public static final int layout57=0x7f030038;
		public static final int layout58=0x7f030039;
		public static final int layout59=0x7f03003a;
		public static final int layout60=0x7f03003b;
		public static final int layout61=0x7f03003c;
		public static final int layout62=0x7f03003d;
		public static final int layout63=0x7f03003e;
		public static final int layout64=0x7f03003f;
		public static final int layout65=0x7f030040;
		public static final int layout66=0x7f030041;
		public static final int layout67=0x7f030042;
		public static final int layout68=0x7f030043;
		public static final int layout69=0x7f030044;
		public static final int layout70=0x7f030045;
		public static final int layout71=0x7f030046;
		public static final int layout72=0x7f030047;
		public static final int layout73=0x7f030048;
		/**
		 * Final layout entry: 0x49 is 4*16 + 9, which is 73, matching the name's 74 minus one.
		 */
		public static final int layout74=0x7f030049;
	}
	/**
	 * Raws holds a single entry with type byte 0x09, one above the colours' 0x08. So every raw id
	 * sorts numerically after every colour id. A raw id is read with Resources.openRawResource,
	 * which returns an InputStream that the caller then owns and must close.
	 */
	public static final class Raws {
		/**
		 * Entry 0 of the raw type. This same value, 0x7f090000, is what a colour index of 65536
		 * would carry into, so the colour type's 16-bit entry range cannot grow past 0xffff
		 * without clashing with this field.
		 */
		public static final int raw1=0x7f090000;
	}
	/**
	 * Strings holds 14 entries, 0x0000 through 0x000d, with type byte 0x06. Context.getString and
	 * Resources.getString turn an id into text for the current locale. The overload taking format
	 * arguments applies String.format rules to the text, so the number and kinds of the arguments
	 * must match the placeholders in the stored string.
	 */
	public static final class Strings {
		/**
		 * First string, entry 0. Its value differs from style1 (0x7f070000) only by one in the
		 * type byte. This is why mixing the two kinds in one lookup is caught by the type and not
		 * by the index.
		 */
		public static final int string1=0x7f060000;
		public static final int string2=0x7f060001;
		public static final int string3=0x7f060002;
		public static final int string4=0x7f060003;
		public static final int string5=0x7f060004;
		public static final int string6=0x7f060005;
		public static final int string7=0x7f060006;
		public static final int string8=0x7f060007;
		public static final int string9=0x7f060008;
		public static final int string10=0x7f060009;
		public static final int string11=0x7f06000a;
		public static final int string12=0x7f06000b;
		public static final int string13=0x7f06000c;
		/**
		 * Final string entry: 0x0d is 13, which is 14 minus one. The next free string value is
		 * 0x7f06000e.
		 */
		public static final int string14=0x7f06000d;
	}
	/**
	 * Styles holds 13 entries, 0x0000 through 0x000c, under type byte 0x07. A style id can be
	 * applied as a theme with Activity.setTheme or wrapped with ContextThemeWrapper. setTheme only
	 * affects views inflated after the call, so it has to come before setContentView for the whole
	 * layout to pick the style up.
	 */
	public static final class Styles {
		/**
		 * First style, entry 0. Its decimal value is 2130706432 + 0x070000 (458752), which is
		 * 2131165184.
		 */
		public static final int style1=0x7f070000;
		public static final int style2=0x7f070001;
		public static final int style3=0x7f070002;
		public static final int style4=0x7f070003;
		public static final int style5=0x7f070004;
		public static final int style6=0x7f070005;
		public static final int style7=0x7f070006;
		public static final int style8=0x7f070007;
		public static final int style9=0x7f070008;
		public static final int style10=0x7f070009;
		public static final int style11=0x7f07000a;
		public static final int style12=0x7f07000b;
		/**
		 * Last entry in the file: 0x0c is 12, matching the name's 13 minus one. Like every other
		 * class here, the styles run without gaps from index 0, so the next style would take
		 * 0x7f07000d.
		 */
		public static final int style13=0x7f07000c;
	}
}

package com.caldenia.smartTV.server;

public final class Resources2 {

	/*
	 * Real resource type of each nested class's type byte, as the call sites use it (the class
	 * names do not say it): Layouts 0x04 anim, Ids 0x08 color, Dimens 0x05 dimen, Drawables 0x02
	 * drawable, Strings 0x0A id, Arrays 0x03 layout, Menus 0x09 raw, Colors 0x06 string, Styles 0x07
	 * style. Named fields are aliases of aapt's R.
	 */

	public static final class Layouts {

		public static final int LAYOUT_2130968578 = 2130968578;
		public static final int LAYOUT_2130968581 = 2130968581;
		public static final int LAYOUT_2130968582 = 2130968582;
	}

	public static final class Ids {

		public static final int ID_2131230764 = 2131230764;
		public static final int ID_2131230859 = 2131230859;
		public static final int ID_2131230787 = 2131230787;
		public static final int ID_2131230808 = 2131230808;
		public static final int ID_2131230833 = 2131230833;
		public static final int ID_2131230742 = 2131230742;
		public static final int ID_2131230801 = 2131230801;
		public static final int ID_2131230809 = 2131230809;
		public static final int ID_2131230769 = 2131230769;
		public static final int ID_2131230806 = 2131230806;
		public static final int ID_2131230836 = 2131230836;
		public static final int ID_2131230842 = 2131230842;
		public static final int ID_2131230843 = 2131230843;
		public static final int ID_2131230854 = 2131230854;
		public static final int ID_2131230803 = 2131230803;
		public static final int ID_2131230747 = 2131230747;
		public static final int ID_2131230855 = 2131230855;
		public static final int ID_2131230828 = 2131230828;
		public static final int ID_2131230829 = 2131230829;
		public static final int ID_2131230847 = 2131230847;
		public static final int ID_2131230791 = 2131230791;
		public static final int ID_2131230725 = 2131230725;
		public static final int ID_2131230845 = 2131230845;
		public static final int ID_2131230748 = 2131230748;
		public static final int ID_2131230774 = 2131230774;
		public static final int ID_2131230756 = 2131230756;
		public static final int ID_2131230737 = 2131230737;
		public static final int ID_2131230823 = 2131230823;
		public static final int ID_2131230793 = 2131230793;
		public static final int ID_2131230722 = 2131230722;
		public static final int ID_2131230852 = 2131230852;
		public static final int ID_2131230841 = 2131230841;
		public static final int ID_2131230753 = 2131230753;
		public static final int ID_2131230749 = 2131230749;
		public static final int ID_2131230817 = 2131230817;
		public static final int ID_2131230830 = 2131230830;
		public static final int ID_2131230861 = 2131230861;
		public static final int ID_2131230789 = 2131230789;
		public static final int ID_2131230804 = 2131230804;
		public static final int ID_2131230840 = 2131230840;
		public static final int ID_2131230821 = 2131230821;
		public static final int ID_2131230853 = 2131230853;
		public static final int ID_2131230835 = 2131230835;
		public static final int ID_2131230785 = 2131230785;
		public static final int ID_2131230848 = 2131230848;
		public static final int ID_2131230757 = 2131230757;
		public static final int ID_2131230732 = 2131230732;
		public static final int ID_2131230734 = 2131230734;
		public static final int ID_2131230735 = 2131230735;
		public static final int ID_2131230863 = 2131230863;
		public static final int ID_2131230751 = 2131230751;
		public static final int ID_2131230815 = 2131230815;
		public static final int ID_2131230826 = 2131230826;
		public static final int ID_2131230777 = 2131230777;
		public static final int ID_2131230813 = 2131230813;
		public static final int ID_2131230858 = 2131230858;
		public static final int ID_2131230795 = 2131230795;
		public static final int ID_2131230814 = 2131230814;
		public static final int ID_2131230763 = 2131230763;
		public static final int ID_2131230744 = 2131230744;
		public static final int ID_2131230784 = 2131230784;
		public static final int ID_2131230834 = 2131230834;
		public static final int ID_2131230721 = 2131230721;
		public static final int ID_2131230765 = 2131230765;
		public static final int ID_2131230770 = 2131230770;
		public static final int ID_2131230729 = 2131230729;
		public static final int ID_2131230820 = 2131230820;
		public static final int ID_2131230726 = 2131230726;
		public static final int ID_2131230796 = 2131230796;
		public static final int ID_2131230766 = 2131230766;
		public static final int ID_2131230771 = 2131230771;
		public static final int ID_2131230752 = 2131230752;
		public static final int ID_2131230780 = 2131230780;
		public static final int ID_2131230805 = 2131230805;
		public static final int ID_2131230739 = 2131230739;
		public static final int ID_2131230741 = 2131230741;
		public static final int ID_2131230846 = 2131230846;
		public static final int ID_2131230811 = 2131230811;
		public static final int ID_2131230822 = 2131230822;

		public static final int ID_2131230754 = 2131230754;

		public static final int ID_2131230824 = 2131230824;
		public static final int ID_2131230825 = 2131230825;
		public static final int ID_2131230724 = 2131230724;
		public static final int ID_2131230851 = 2131230851;
		public static final int ID_2131230837 = 2131230837;
		public static final int ID_2131230781 = 2131230781;
		public static final int ID_2131230857 = 2131230857;
		public static final int ID_2131230779 = 2131230779;
		public static final int ID_2131230745 = 2131230745;
		public static final int ID_2131230865 = 2131230865;
		public static final int ID_2131230839 = 2131230839;
		public static final int ID_2131230768 = 2131230768;
		public static final int ID_2131230760 = 2131230760;
		public static final int ID_2131230720 = 2131230720;
		public static final int ID_2131230758 = 2131230758;
		public static final int ID_2131230723 = 2131230723;
		public static final int ID_2131230740 = 2131230740;
		public static final int ID_2131230746 = 2131230746;
		public static final int ID_2131230778 = 2131230778;
		public static final int ID_2131230767 = 2131230767;
		public static final int ID_2131230802 = 2131230802;
		public static final int ID_2131230794 = 2131230794;
		public static final int ID_2131230776 = 2131230776;
		public static final int ID_2131230730 = 2131230730;
		public static final int ID_2131230736 = 2131230736;
		public static final int ID_2131230783 = 2131230783;
		public static final int ID_2131230738 = 2131230738;
		public static final int ID_2131230773 = 2131230773;
		public static final int ID_2131230792 = 2131230792;
		public static final int ID_2131230816 = 2131230816;
		public static final int ID_2131230750 = 2131230750;
		public static final int ID_2131230788 = 2131230788;
		public static final int ID_2131230838 = 2131230838;
		public static final int ID_2131230807 = 2131230807;
		public static final int ID_2131230755 = 2131230755;
		public static final int ID_2131230761 = 2131230761;
		public static final int ID_2131230844 = 2131230844;
		public static final int ID_2131230728 = 2131230728;
		public static final int ID_2131230800 = 2131230800;
		public static final int ID_2131230786 = 2131230786;
		public static final int ID_2131230812 = 2131230812;
		public static final int ID_2131230827 = 2131230827;
		public static final int ID_2131230849 = 2131230849;
		public static final int ID_2131230818 = 2131230818;
		public static final int ID_2131230762 = 2131230762;
		public static final int ID_2131230759 = 2131230759;
		public static final int ID_2131230733 = 2131230733;
		public static final int ID_2131230864 = 2131230864;
		public static final int ID_2131230731 = 2131230731;
		public static final int ID_2131230860 = 2131230860;
		public static final int ID_2131230810 = 2131230810;
		public static final int ID_2131230799 = 2131230799;
		public static final int ID_2131230772 = 2131230772;
		public static final int ID_2131230832 = 2131230832;
		public static final int ID_2131230819 = 2131230819;
		public static final int ID_2131230782 = 2131230782;
		public static final int ID_2131230743 = 2131230743;
		public static final int ID_2131230831 = 2131230831;
		public static final int ID_2131230727 = 2131230727;
		public static final int ID_2131230775 = 2131230775;
		public static final int ID_2131230850 = 2131230850;
		public static final int ID_2131230862 = 2131230862;
		public static final int ID_2131230856 = 2131230856;
		public static final int ID_2131230790 = 2131230790;
		public static final int ID_2131230797 = 2131230797;
		public static final int ID_2131230798 = 2131230798;
	}

	public static final class Dimens {

		public static final int DIMEN_2131034125 = 2131034125;
		public static final int DIMEN_2131034126 = 2131034126;
		public static final int DIMEN_2131034140 = 2131034140;
		public static final int DIMEN_2131034127 = 2131034127;
		public static final int DIMEN_2131034142 = 2131034142;
		public static final int DIMEN_2131034143 = 2131034143;
		public static final int DIMEN_2131034144 = 2131034144;
		public static final int DIMEN_2131034145 = 2131034145;
		public static final int DIMEN_2131034146 = 2131034146;
		public static final int DIMEN_2131034147 = 2131034147;
		public static final int DIMEN_2131034114 = 2131034114;
		public static final int DIMEN_2131034115 = 2131034115;
		public static final int DIMEN_2131034112 = 2131034112;
		public static final int DIMEN_2131034113 = 2131034113;
		public static final int DIMEN_2131034116 = 2131034116;
		public static final int DIMEN_2131034128 = 2131034128;
		public static final int DIMEN_2131034129 = 2131034129;
		public static final int DIMEN_2131034130 = 2131034130;
		public static final int DIMEN_2131034137 = 2131034137;
		public static final int DIMEN_2131034131 = 2131034131;
		public static final int DIMEN_2131034132 = 2131034132;
		public static final int DIMEN_2131034133 = 2131034133;
		public static final int DIMEN_2131034117 = 2131034117;
		public static final int DIMEN_2131034134 = 2131034134;
		public static final int DIMEN_2131034135 = 2131034135;
		public static final int DIMEN_2131034136 = 2131034136;
		public static final int DIMEN_2131034138 = 2131034138;
		public static final int DIMEN_2131034139 = 2131034139;
		public static final int DIMEN_2131034118 = 2131034118;
		public static final int DIMEN_2131034119 = 2131034119;
		public static final int DIMEN_2131034120 = 2131034120;
		public static final int DIMEN_2131034121 = 2131034121;
		public static final int DIMEN_2131034122 = 2131034122;
		public static final int DIMEN_2131034141 = 2131034141;
		public static final int DIMEN_2131034123 = 2131034123;
		public static final int DIMEN_2131034124 = 2131034124;
	}

	public static final class Drawables {

		public static final int DRAWABLE_2130837632 = 2130837632;
		public static final int DRAWABLE_2130837639 = 2130837639;
		public static final int DRAWABLE_2130837640 = 2130837640;
		public static final int DRAWABLE_2130837656 = 2130837656;
		public static final int DRAWABLE_2130837657 = 2130837657;
		public static final int DRAWABLE_2130837506 = 2130837506;
		public static final int DRAWABLE_2130837507 = 2130837507;
		public static final int DRAWABLE_2130837520 = 2130837520;
		public static final int DRAWABLE_2130837521 = 2130837521;
		public static final int DRAWABLE_2130837523 = 2130837523;
		public static final int DRAWABLE_2130837524 = 2130837524;
		public static final int DRAWABLE_2130837525 = 2130837525;
		public static final int DRAWABLE_2130837526 = 2130837526;
		public static final int DRAWABLE_2130837527 = 2130837527;
		public static final int DRAWABLE_2130837528 = 2130837528;
		public static final int DRAWABLE_2130837536 = 2130837536;
		public static final int DRAWABLE_2130837558 = 2130837558;
		public static final int DRAWABLE_2130837559 = 2130837559;
		public static final int DRAWABLE_2130837560 = 2130837560;
		public static final int DRAWABLE_2130837561 = 2130837561;
		public static final int DRAWABLE_2130837568 = 2130837568;
		public static final int DRAWABLE_2130837577 = 2130837577;
		public static final int DRAWABLE_2130837579 = 2130837579;
		public static final int DRAWABLE_2130837598 = 2130837598;
		public static final int DRAWABLE_2130837599 = 2130837599;
		public static final int DRAWABLE_2130837600 = 2130837600;
		public static final int DRAWABLE_2130837613 = 2130837613;
		public static final int DRAWABLE_2130837615 = 2130837615;
		public static final int DRAWABLE_2130837616 = 2130837616;
		public static final int DRAWABLE_2130837617 = 2130837617;
		public static final int DRAWABLE_2130837631 = 2130837631;
	}

	public static final class Strings {

		public static final int STRING_2131362021 = 2131362021;
		public static final int STRING_2131361810 = 2131361810;
		public static final int STRING_2131361811 = 2131361811;
		public static final int STRING_2131361812 = 2131361812;
		public static final int STRING_2131361813 = 2131361813;
		public static final int STRING_2131361814 = 2131361814;
		public static final int STRING_2131361883 = 2131361883;
		public static final int STRING_2131361819 = 2131361819;
		public static final int STRING_2131361969 = 2131361969;
		public static final int STRING_2131361968 = 2131361968;
		public static final int STRING_2131361970 = 2131361970;
		public static final int STRING_2131361994 = 2131361994;
		public static final int STRING_2131361882 = 2131361882;
		public static final int STRING_2131361881 = 2131361881;
		public static final int STRING_2131361820 = 2131361820;
		public static final int STRING_2131361809 = 2131361809;
		public static final int STRING_2131361808 = 2131361808;
		public static final int STRING_2131361884 = 2131361884;
		public static final int STRING_2131361805 = 2131361805;

		public static final int download_progress_bar = R.id.download_progress_bar;
		public static final int download_percent_text = R.id.download_percent_text;
	}

	public static final class Arrays {

		public static final int ARRAY_2130903043 = 2130903043;
		public static final int ARRAY_2130903046 = 2130903046;
		public static final int ARRAY_2130903056 = 2130903056;
		public static final int ARRAY_2130903057 = 2130903057;
		public static final int ARRAY_2130903082 = 2130903082;
		public static final int ARRAY_2130903090 = 2130903090;
		public static final int ARRAY_2130903091 = 2130903091;

		public static final int dialog_download_progress = R.layout.dialog_download_progress;
	}

	public static final class Menus {

		public static final int MENU_2131296256 = 2131296256;
	}

	public static final class Colors {

		public static final int COLOR_2131099649 = 2131099649;
		public static final int COLOR_2131099648 = 2131099648;
		public static final int COLOR_2131099651 = 2131099651;
		public static final int COLOR_2131099650 = 2131099650;
	}

	public static final class Styles {

		public static final int STYLE_2131165184 = 2131165184;
		public static final int STYLE_2131165185 = 2131165185;
		public static final int STYLE_2131165186 = 2131165186;
		public static final int STYLE_2131165187 = 2131165187;

		public static final int download_dialog_style = R.style.download_dialog_style;
	}

}

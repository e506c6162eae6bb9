package com.renbelio.unitvultralite;

/**
 * Resource identifier constants, grouped by resource type.
 */
public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static int slide_in_left=2130772016;

    public static int slide_in_right=2130772017;

    public static int slide_out_left=2130772018;

    public static int slide_out_right=2130772019;

    public static int zoom_in=2130772020;

    public static int zoom_out=2130772021;
  }

  public static final class array {
    private array() {}

    public static int brazilian_states_full=2130903040;
  }

  public static final class color {
    private color() {}

    public static int amber_dark=2131099675;

    public static int amber_light=2131099676;

    public static int amber_medium=2131099677;

    public static int azul_sxproslc_100=2131099680;

    public static int azul_sxproslc_200=2131099681;

    public static int azul_sxproslc_300=2131099682;

    public static int azul_sxproslc_50=2131099683;

    public static int azul_sxproslc_500=2131099684;

    public static int azul_sxproslc_700=2131099685;

    public static int azul_sxproslc_dark=2131099686;

    public static int azul_sxproslc_primary=2131099687;

    public static int beige_yellow_dark=2131099692;

    public static int beige_yellow_light=2131099693;

    public static int beige_yellow_medium=2131099694;

    public static int black=2131099695;

    public static int black_10=2131099696;

    public static int black_20_percent_alpha=2131099697;

    public static int black_30=2131099698;

    public static int black_50=2131099699;

    public static int black_50_percent_alpha=2131099700;

    public static int black_70=2131099701;

    public static int black_90=2131099702;

    public static int black_transparent=2131099703;

    public static int blue_500=2131099704;

    public static int blue_500_10=2131099705;

    public static int blue_500_20=2131099706;

    public static int blue_500_30=2131099707;

    public static int blue_500_40=2131099708;

    public static int blue_500_50=2131099709;

    public static int blue_500_60=2131099710;

    public static int blue_500_70=2131099711;

    public static int blue_500_80=2131099712;

    public static int blue_500_90=2131099713;

    public static int blue_700=2131099714;

    public static int blue_700_10=2131099715;

    public static int blue_700_20=2131099716;

    public static int blue_700_30=2131099717;

    public static int blue_700_40=2131099718;

    public static int blue_700_50=2131099719;

    public static int blue_700_60=2131099720;

    public static int blue_700_70=2131099721;

    public static int blue_700_80=2131099722;

    public static int blue_700_90=2131099723;

    public static int blue_900=2131099724;

    public static int blue_a200=2131099725;

    public static int blue_a400=2131099726;

    public static int border_azul_light=2131099727;

    public static int border_orange_dark=2131099728;

    public static int border_orange_light=2131099729;

    public static int border_purple_dark=2131099730;

    public static int border_purple_light=2131099731;

    public static int brown_500=2131099738;

    public static int card_background=2131099743;

    public static int card_dark=2131099744;

    public static int chartreuse_dark=2131099749;

    public static int chartreuse_light=2131099750;

    public static int chartreuse_medium=2131099751;

    public static int colorAccent=2131099752;

    public static int colorAccent_10=2131099753;

    public static int colorAccent_20=2131099754;

    public static int colorAccent_30=2131099755;

    public static int colorAccent_40=2131099756;

    public static int colorAccent_50=2131099757;

    public static int colorAccent_60=2131099758;

    public static int colorAccent_70=2131099759;

    public static int colorAccent_80=2131099760;

    public static int colorAccent_90=2131099761;

    public static int colorPrimary=2131099762;

    public static int colorPrimaryDark=2131099763;

    public static int colorPrimary_10=2131099764;

    public static int colorPrimary_20=2131099765;

    public static int colorPrimary_30=2131099766;

    public static int colorPrimary_40=2131099767;

    public static int colorPrimary_50=2131099768;

    public static int colorPrimary_60=2131099769;

    public static int colorPrimary_70=2131099770;

    public static int colorPrimary_80=2131099771;

    public static int colorPrimary_90=2131099772;

    public static int color_azul_normal=2131099773;

    public static int color_azul_pressed=2131099774;

    public static int color_orange_dark=2131099775;

    public static int color_orange_focused=2131099776;

    public static int color_orange_light=2131099777;

    public static int color_orange_normal=2131099778;

    public static int color_orange_pressed=2131099779;

    public static int color_primary_focused=2131099780;

    public static int color_primary_normal=2131099781;

    public static int color_primary_pressed=2131099782;

    public static int color_purple_dark=2131099783;

    public static int color_purple_focused=2131099784;

    public static int color_purple_light=2131099785;

    public static int color_purple_normal=2131099786;

    public static int color_purple_pressed=2131099787;

    public static int color_secondary_focused=2131099788;

    public static int color_secondary_normal=2131099789;

    public static int color_secondary_pressed=2131099790;

    public static int corFoco=2131099791;

    public static int corNormal=2131099792;

    public static int corSelecionada=2131099793;

    public static int cream_dark=2131099794;

    public static int cream_light=2131099795;

    public static int cream_medium=2131099796;

    public static int dark_red=2131099797;

    public static int end_slc=2131099840;

    public static int gold=2131099853;

    public static int gold_dark=2131099854;

    public static int gold_deep=2131099855;

    public static int gold_light=2131099856;

    public static int gold_medium=2131099857;

    public static int gold_rich=2131099858;

    public static int gray_light=2131099859;

    public static int green_500=2131099860;

    public static int grey_500=2131099861;

    public static int grey_500_10=2131099862;

    public static int grey_500_20=2131099863;

    public static int grey_500_30=2131099864;

    public static int grey_500_40=2131099865;

    public static int grey_500_50=2131099866;

    public static int grey_500_60=2131099867;

    public static int grey_500_70=2131099868;

    public static int grey_500_80=2131099869;

    public static int grey_500_90=2131099870;

    public static int grey_700=2131099871;

    public static int grey_800=2131099872;

    public static int grey_900=2131099873;

    public static int hometextcolor=2131099876;

    public static int ic_banner_background=2131099877;

    public static int ic_launcher_background=2131099878;

    public static int lime_yellow_dark=2131099879;

    public static int lime_yellow_light=2131099880;

    public static int lime_yellow_medium=2131099881;

    public static int match_time_background=2131100314;

    public static int mustard_dark=2131100534;

    public static int mustard_light=2131100535;

    public static int mustard_medium=2131100536;

    public static int orange_100=2131100540;

    public static int orange_200=2131100541;

    public static int orange_300=2131100542;

    public static int orange_400=2131100543;

    public static int orange_50=2131100544;

    public static int orange_500=2131100545;

    public static int orange_500_10=2131100546;

    public static int orange_500_20=2131100547;

    public static int orange_500_30=2131100548;

    public static int orange_500_40=2131100549;

    public static int orange_500_50=2131100550;

    public static int orange_500_60=2131100551;

    public static int orange_500_70=2131100552;

    public static int orange_500_80=2131100553;

    public static int orange_500_90=2131100554;

    public static int orange_600=2131100555;

    public static int orange_700=2131100556;

    public static int orange_700_10=2131100557;

    public static int orange_700_20=2131100558;

    public static int orange_700_30=2131100559;

    public static int orange_700_40=2131100560;

    public static int orange_700_50=2131100561;

    public static int orange_700_60=2131100562;

    public static int orange_700_70=2131100563;

    public static int orange_700_80=2131100564;

    public static int orange_700_90=2131100565;

    public static int orange_800=2131100566;

    public static int orange_900=2131100567;

    public static int orange_a100=2131100568;

    public static int orange_a200=2131100569;

    public static int orange_a400=2131100570;

    public static int orange_a700=2131100571;

    public static int orange_gradient_dark=2131100572;

    public static int orange_gradient_end=2131100573;

    public static int orange_gradient_light=2131100574;

    public static int orange_gradient_start=2131100575;

    public static int orange_gradient_start_20=2131100576;

    public static int orange_gradient_start_40=2131100577;

    public static int orange_gradient_start_60=2131100578;

    public static int orange_gradient_start_80=2131100579;

    public static int orange_yellow_dark=2131100580;

    public static int orange_yellow_light=2131100581;

    public static int orange_yellow_medium=2131100582;

    public static int player_control_normal=2131100583;

    public static int player_control_selected=2131100584;

    public static int player_progress_normal=2131100585;

    public static int player_progress_selected=2131100586;

    public static int primary_text=2131100591;

    public static int purple_100=2131100596;

    public static int purple_200=2131100597;

    public static int purple_300=2131100598;

    public static int purple_400=2131100599;

    public static int purple_50=2131100600;

    public static int purple_500=2131100601;

    public static int purple_500_10=2131100602;

    public static int purple_500_20=2131100603;

    public static int purple_500_30=2131100604;

    public static int purple_500_40=2131100605;

    public static int purple_500_50=2131100606;

    public static int purple_500_60=2131100607;

    public static int purple_500_70=2131100608;

    public static int purple_500_80=2131100609;

    public static int purple_500_90=2131100610;

    public static int purple_600=2131100611;

    public static int purple_700=2131100612;

    public static int purple_700_10=2131100613;

    public static int purple_700_20=2131100614;

    public static int purple_700_30=2131100615;

    public static int purple_700_40=2131100616;

    public static int purple_700_50=2131100617;

    public static int purple_700_60=2131100618;

    public static int purple_700_70=2131100619;

    public static int purple_700_80=2131100620;

    public static int purple_700_90=2131100621;

    public static int purple_800=2131100622;

    public static int purple_900=2131100623;

    public static int purple_a100=2131100624;

    public static int purple_a200=2131100625;

    public static int purple_a400=2131100626;

    public static int purple_a700=2131100627;

    public static int purple_gradient_dark=2131100628;

    public static int purple_gradient_end=2131100629;

    public static int purple_gradient_light=2131100630;

    public static int purple_gradient_start=2131100631;

    public static int purple_gradient_start_20=2131100632;

    public static int purple_gradient_start_40=2131100633;

    public static int purple_gradient_start_60=2131100634;

    public static int purple_gradient_start_80=2131100635;

    public static int red_500=2131100636;

    public static int red_500_10=2131100637;

    public static int red_500_20=2131100638;

    public static int red_500_30=2131100639;

    public static int red_500_40=2131100640;

    public static int red_500_50=2131100641;

    public static int red_500_60=2131100642;

    public static int red_500_70=2131100643;

    public static int red_500_80=2131100644;

    public static int red_500_90=2131100645;

    public static int red_700=2131100646;

    public static int red_700_10=2131100647;

    public static int red_700_20=2131100648;

    public static int red_700_30=2131100649;

    public static int red_700_40=2131100650;

    public static int red_700_50=2131100651;

    public static int red_700_60=2131100652;

    public static int red_700_70=2131100653;

    public static int red_700_80=2131100654;

    public static int red_700_90=2131100655;

    public static int red_800=2131100656;

    public static int red_900=2131100657;

    public static int red_a200=2131100658;

    public static int red_a400=2131100659;

    public static int secondary_text=2131100662;

    public static int shadow_orange=2131100667;

    public static int shadow_purple=2131100668;

    public static int start_slc=2131100669;

    public static int teal_200=2131100676;

    public static int teal_700=2131100677;

    public static int text_on_light_orange=2131100678;

    public static int text_on_light_purple=2131100679;

    public static int text_on_orange=2131100680;

    public static int text_on_purple=2131100681;

    public static int transparent=2131100684;

    public static int vod_control_normal=2131100687;

    public static int vod_control_selected=2131100688;

    public static int vod_progress_background=2131100689;

    public static int vod_progress_buffered=2131100690;

    public static int vod_progress_played=2131100691;

    public static int white=2131100692;

    public static int white_10=2131100693;

    public static int white_20=2131100694;

    public static int white_30=2131100695;

    public static int white_40=2131100696;

    public static int white_50=2131100697;

    public static int white_60=2131100698;

    public static int white_70=2131100699;

    public static int white_80=2131100700;

    public static int white_90=2131100701;

    public static int yellow_100=2131100702;

    public static int yellow_200=2131100703;

    public static int yellow_300=2131100704;

    public static int yellow_400=2131100705;

    public static int yellow_50=2131100706;

    public static int yellow_500=2131100707;

    public static int yellow_600=2131100708;

    public static int yellow_700=2131100709;

    public static int yellow_800=2131100710;

    public static int yellow_900=2131100711;

    public static int yellow_light_1=2131100712;

    public static int yellow_light_2=2131100713;

    public static int yellow_light_3=2131100714;

    public static int yellow_orange_dark=2131100715;

    public static int yellow_orange_light=2131100716;

    public static int yellow_orange_medium=2131100717;

    public static int yellow_pastel_1=2131100718;

    public static int yellow_pastel_2=2131100719;

    public static int yellow_pastel_3=2131100720;
  }

  public static final class dimen {
    public static int _100sdp=2131165184;

    public static int _100ssp=2131165185;

    public static int _101sdp=2131165186;

    public static int _102sdp=2131165187;

    public static int _103sdp=2131165188;

    public static int _104sdp=2131165189;

    public static int _105sdp=2131165190;

    public static int _106sdp=2131165191;

    public static int _107sdp=2131165192;

    public static int _108sdp=2131165193;

    public static int _109sdp=2131165194;

    public static int _10sdp=2131165195;

    public static int _10ssp=2131165196;

    public static int _110sdp=2131165197;

    public static int _111sdp=2131165198;

    public static int _112sdp=2131165199;

    public static int _113sdp=2131165200;

    public static int _114sdp=2131165201;

    public static int _115sdp=2131165202;

    public static int _116sdp=2131165203;

    public static int _117sdp=2131165204;

    public static int _118sdp=2131165205;

    public static int _119sdp=2131165206;

    public static int _11sdp=2131165207;

    public static int _11ssp=2131165208;

    public static int _120sdp=2131165209;

    public static int _121sdp=2131165210;

    public static int _122sdp=2131165211;

    public static int _123sdp=2131165212;

    public static int _124sdp=2131165213;

    public static int _125sdp=2131165214;

    public static int _126sdp=2131165215;

    public static int _127sdp=2131165216;

    public static int _128sdp=2131165217;

    public static int _129sdp=2131165218;

    public static int _12sdp=2131165219;

    public static int _12ssp=2131165220;

    public static int _130sdp=2131165221;

    public static int _131sdp=2131165222;

    public static int _132sdp=2131165223;

    public static int _133sdp=2131165224;

    public static int _134sdp=2131165225;

    public static int _135sdp=2131165226;

    public static int _136sdp=2131165227;

    public static int _137sdp=2131165228;

    public static int _138sdp=2131165229;

    public static int _139sdp=2131165230;

    public static int _13sdp=2131165231;

    public static int _13ssp=2131165232;

    public static int _140sdp=2131165233;

    public static int _141sdp=2131165234;

    public static int _142sdp=2131165235;

    public static int _143sdp=2131165236;

    public static int _144sdp=2131165237;

    public static int _145sdp=2131165238;

    public static int _146sdp=2131165239;

    public static int _147sdp=2131165240;

    public static int _148sdp=2131165241;

    public static int _149sdp=2131165242;

    public static int _14sdp=2131165243;

    public static int _14ssp=2131165244;

    public static int _150sdp=2131165245;

    public static int _151sdp=2131165246;

    public static int _152sdp=2131165247;

    public static int _153sdp=2131165248;

    public static int _154sdp=2131165249;

    public static int _155sdp=2131165250;

    public static int _156sdp=2131165251;

    public static int _157sdp=2131165252;

    public static int _158sdp=2131165253;

    public static int _159sdp=2131165254;

    public static int _15sdp=2131165255;

    public static int _15ssp=2131165256;

    public static int _160sdp=2131165257;

    public static int _161sdp=2131165258;

    public static int _162sdp=2131165259;

    public static int _163sdp=2131165260;

    public static int _164sdp=2131165261;

    public static int _165sdp=2131165262;

    public static int _166sdp=2131165263;

    public static int _167sdp=2131165264;

    public static int _168sdp=2131165265;

    public static int _169sdp=2131165266;

    public static int _16sdp=2131165267;

    public static int _16ssp=2131165268;

    public static int _170sdp=2131165269;

    public static int _171sdp=2131165270;

    public static int _172sdp=2131165271;

    public static int _173sdp=2131165272;

    public static int _174sdp=2131165273;

    public static int _175sdp=2131165274;

    public static int _176sdp=2131165275;

    public static int _177sdp=2131165276;

    public static int _178sdp=2131165277;

    public static int _179sdp=2131165278;

    public static int _17sdp=2131165279;

    public static int _17ssp=2131165280;

    public static int _180sdp=2131165281;

    public static int _181sdp=2131165282;

    public static int _182sdp=2131165283;

    public static int _183sdp=2131165284;

    public static int _184sdp=2131165285;

    public static int _185sdp=2131165286;

    public static int _186sdp=2131165287;

    public static int _187sdp=2131165288;

    public static int _188sdp=2131165289;

    public static int _189sdp=2131165290;

    public static int _18sdp=2131165291;

    public static int _18ssp=2131165292;

    public static int _190sdp=2131165293;

    public static int _191sdp=2131165294;

    public static int _192sdp=2131165295;

    public static int _193sdp=2131165296;

    public static int _194sdp=2131165297;

    public static int _195sdp=2131165298;

    public static int _196sdp=2131165299;

    public static int _197sdp=2131165300;

    public static int _198sdp=2131165301;

    public static int _199sdp=2131165302;

    public static int _19sdp=2131165303;

    public static int _19ssp=2131165304;

    public static int _1sdp=2131165305;

    public static int _1ssp=2131165306;

    public static int _200sdp=2131165307;

    public static int _201sdp=2131165308;

    public static int _202sdp=2131165309;

    public static int _203sdp=2131165310;

    public static int _204sdp=2131165311;

    public static int _205sdp=2131165312;

    public static int _206sdp=2131165313;

    public static int _207sdp=2131165314;

    public static int _208sdp=2131165315;

    public static int _209sdp=2131165316;

    public static int _20sdp=2131165317;

    public static int _20ssp=2131165318;

    public static int _210sdp=2131165319;

    public static int _211sdp=2131165320;

    public static int _212sdp=2131165321;

    public static int _213sdp=2131165322;

    public static int _214sdp=2131165323;

    public static int _215sdp=2131165324;

    public static int _216sdp=2131165325;

    public static int _217sdp=2131165326;

    public static int _218sdp=2131165327;

    public static int _219sdp=2131165328;

    public static int _21sdp=2131165329;

    public static int _21ssp=2131165330;

    public static int _220sdp=2131165331;

    public static int _221sdp=2131165332;

    public static int _222sdp=2131165333;

    public static int _223sdp=2131165334;

    public static int _224sdp=2131165335;

    public static int _225sdp=2131165336;

    public static int _226sdp=2131165337;

    public static int _227sdp=2131165338;

    public static int _228sdp=2131165339;

    public static int _229sdp=2131165340;

    public static int _22sdp=2131165341;

    public static int _22ssp=2131165342;

    public static int _230sdp=2131165343;

    public static int _231sdp=2131165344;

    public static int _232sdp=2131165345;

    public static int _233sdp=2131165346;

    public static int _234sdp=2131165347;

    public static int _235sdp=2131165348;

    public static int _236sdp=2131165349;

    public static int _237sdp=2131165350;

    public static int _238sdp=2131165351;

    public static int _239sdp=2131165352;

    public static int _23sdp=2131165353;

    public static int _23ssp=2131165354;

    public static int _240sdp=2131165355;

    public static int _241sdp=2131165356;

    public static int _242sdp=2131165357;

    public static int _243sdp=2131165358;

    public static int _244sdp=2131165359;

    public static int _245sdp=2131165360;

    public static int _246sdp=2131165361;

    public static int _247sdp=2131165362;

    public static int _248sdp=2131165363;

    public static int _249sdp=2131165364;

    public static int _24sdp=2131165365;

    public static int _24ssp=2131165366;

    public static int _250sdp=2131165367;

    public static int _251sdp=2131165368;

    public static int _252sdp=2131165369;

    public static int _253sdp=2131165370;

    public static int _254sdp=2131165371;

    public static int _255sdp=2131165372;

    public static int _256sdp=2131165373;

    public static int _257sdp=2131165374;

    public static int _258sdp=2131165375;

    public static int _259sdp=2131165376;

    public static int _25sdp=2131165377;

    public static int _25ssp=2131165378;

    public static int _260sdp=2131165379;

    public static int _261sdp=2131165380;

    public static int _262sdp=2131165381;

        public static int _263sdp = 0x7f0700c6;

        public static int _264sdp = 0x7f0700c7;

        public static int _265sdp = 0x7f0700c8;

        public static int _266sdp = 0x7f0700c9;

        public static int _267sdp = 0x7f0700ca;

        public static int _268sdp = 0x7f0700cb;

        public static int _269sdp = 0x7f0700cc;

        public static int _26sdp = 0x7f0700cd;

        public static int _26ssp = 0x7f0700ce;

        public static int _270sdp = 0x7f0700cf;

        public static int _271sdp = 0x7f0700d0;

        public static int _272sdp = 0x7f0700d1;

        public static int _273sdp = 0x7f0700d2;

        public static int _274sdp = 0x7f0700d3;

        public static int _275sdp = 0x7f0700d4;

        public static int _276sdp = 0x7f0700d5;

        public static int _277sdp = 0x7f0700d6;

        public static int _278sdp = 0x7f0700d7;

        public static int _279sdp = 0x7f0700d8;

        public static int _27sdp = 0x7f0700d9;

        public static int _27ssp = 0x7f0700da;

        public static int _280sdp = 0x7f0700db;

        public static int _281sdp = 0x7f0700dc;

        public static int _282sdp = 0x7f0700dd;

        public static int _283sdp = 0x7f0700de;

        public static int _284sdp = 0x7f0700df;

        public static int _285sdp = 0x7f0700e0;

        public static int _286sdp = 0x7f0700e1;

        public static int _287sdp = 0x7f0700e2;

        public static int _288sdp = 0x7f0700e3;

        public static int _289sdp = 0x7f0700e4;

        public static int _28sdp = 0x7f0700e5;

        public static int _28ssp = 0x7f0700e6;

        public static int _290sdp = 0x7f0700e7;

        public static int _291sdp = 0x7f0700e8;

        public static int _292sdp = 0x7f0700e9;

        public static int _293sdp = 0x7f0700ea;

        public static int _294sdp = 0x7f0700eb;

        public static int _295sdp = 0x7f0700ec;

        public static int _296sdp = 0x7f0700ed;

        public static int _297sdp = 0x7f0700ee;

        public static int _298sdp = 0x7f0700ef;

        public static int _299sdp = 0x7f0700f0;

        public static int _29sdp = 0x7f0700f1;

        public static int _29ssp = 0x7f0700f2;

        public static int _2sdp = 0x7f0700f3;

        public static int _2ssp = 0x7f0700f4;

        public static int _300sdp = 0x7f0700f5;

        public static int _301sdp = 0x7f0700f6;

        public static int _302sdp = 0x7f0700f7;

        public static int _303sdp = 0x7f0700f8;

        public static int _304sdp = 0x7f0700f9;

        public static int _305sdp = 0x7f0700fa;

        public static int _306sdp = 0x7f0700fb;

        public static int _307sdp = 0x7f0700fc;

        public static int _308sdp = 0x7f0700fd;

        public static int _309sdp = 0x7f0700fe;

        public static int _30sdp = 0x7f0700ff;

        public static int _30ssp = 0x7f070100;

        public static int _310sdp = 0x7f070101;

        public static int _311sdp = 0x7f070102;

        public static int _312sdp = 0x7f070103;

        public static int _313sdp = 0x7f070104;

        public static int _314sdp = 0x7f070105;

        public static int _315sdp = 0x7f070106;

        public static int _316sdp = 0x7f070107;

        public static int _317sdp = 0x7f070108;

        public static int _318sdp = 0x7f070109;

        public static int _319sdp = 0x7f07010a;

        public static int _31sdp = 0x7f07010b;

        public static int _31ssp = 0x7f07010c;

        public static int _320sdp = 0x7f07010d;

        public static int _321sdp = 0x7f07010e;

        public static int _322sdp = 0x7f07010f;

        public static int _323sdp = 0x7f070110;

        public static int _324sdp = 0x7f070111;

        public static int _325sdp = 0x7f070112;

        public static int _326sdp = 0x7f070113;

        public static int _327sdp = 0x7f070114;

        public static int _328sdp = 0x7f070115;

        public static int _329sdp = 0x7f070116;

        public static int _32sdp = 0x7f070117;

        public static int _32ssp = 0x7f070118;

        public static int _330sdp = 0x7f070119;

        public static int _331sdp = 0x7f07011a;

        public static int _332sdp = 0x7f07011b;

        public static int _333sdp = 0x7f07011c;

        public static int _334sdp = 0x7f07011d;

        public static int _335sdp = 0x7f07011e;

        public static int _336sdp = 0x7f07011f;

        public static int _337sdp = 0x7f070120;

        public static int _338sdp = 0x7f070121;

        public static int _339sdp = 0x7f070122;

        public static int _33sdp = 0x7f070123;

        public static int _33ssp = 0x7f070124;

        public static int _340sdp = 0x7f070125;

        public static int _341sdp = 0x7f070126;

        public static int _342sdp = 0x7f070127;

        public static int _343sdp = 0x7f070128;

        public static int _344sdp = 0x7f070129;

        public static int _345sdp = 0x7f07012a;

        public static int _346sdp = 0x7f07012b;

        public static int _347sdp = 0x7f07012c;

        public static int _348sdp = 0x7f07012d;

        public static int _349sdp = 0x7f07012e;

        public static int _34sdp = 0x7f07012f;

        public static int _34ssp = 0x7f070130;

        public static int _350sdp = 0x7f070131;

        public static int _351sdp = 0x7f070132;

        public static int _352sdp = 0x7f070133;

        public static int _353sdp = 0x7f070134;

        public static int _354sdp = 0x7f070135;

        public static int _355sdp = 0x7f070136;

        public static int _356sdp = 0x7f070137;

        public static int _357sdp = 0x7f070138;

        public static int _358sdp = 0x7f070139;

        public static int _359sdp = 0x7f07013a;

        public static int _35sdp = 0x7f07013b;

        public static int _35ssp = 0x7f07013c;

        public static int _360sdp = 0x7f07013d;

        public static int _361sdp = 0x7f07013e;

        public static int _362sdp = 0x7f07013f;

        public static int _363sdp = 0x7f070140;

        public static int _364sdp = 0x7f070141;

        public static int _365sdp = 0x7f070142;

        public static int _366sdp = 0x7f070143;

        public static int _367sdp = 0x7f070144;

        public static int _368sdp = 0x7f070145;

        public static int _369sdp = 0x7f070146;

        public static int _36sdp = 0x7f070147;

        public static int _36ssp = 0x7f070148;

        public static int _370sdp = 0x7f070149;

        public static int _371sdp = 0x7f07014a;

        public static int _372sdp = 0x7f07014b;

        public static int _373sdp = 0x7f07014c;

        public static int _374sdp = 0x7f07014d;

        public static int _375sdp = 0x7f07014e;

        public static int _376sdp = 0x7f07014f;

        public static int _377sdp = 0x7f070150;

        public static int _378sdp = 0x7f070151;

        public static int _379sdp = 0x7f070152;

        public static int _37sdp = 0x7f070153;

        public static int _37ssp = 0x7f070154;

        public static int _380sdp = 0x7f070155;

        public static int _381sdp = 0x7f070156;

        public static int _382sdp = 0x7f070157;

        public static int _383sdp = 0x7f070158;

        public static int _384sdp = 0x7f070159;

        public static int _385sdp = 0x7f07015a;

        public static int _386sdp = 0x7f07015b;

        public static int _387sdp = 0x7f07015c;

        public static int _388sdp = 0x7f07015d;

        public static int _389sdp = 0x7f07015e;

        public static int _38sdp = 0x7f07015f;

        public static int _38ssp = 0x7f070160;

        public static int _390sdp = 0x7f070161;

        public static int _391sdp = 0x7f070162;

        public static int _392sdp = 0x7f070163;

        public static int _393sdp = 0x7f070164;

        public static int _394sdp = 0x7f070165;

        public static int _395sdp = 0x7f070166;

        public static int _396sdp = 0x7f070167;

        public static int _397sdp = 0x7f070168;

        public static int _398sdp = 0x7f070169;

        public static int _399sdp = 0x7f07016a;

        public static int _39sdp = 0x7f07016b;

        public static int _39ssp = 0x7f07016c;

        public static int _3sdp = 0x7f07016d;

        public static int _3ssp = 0x7f07016e;

        public static int _400sdp = 0x7f07016f;

        public static int _401sdp = 0x7f070170;

        public static int _402sdp = 0x7f070171;

        public static int _403sdp = 0x7f070172;

        public static int _404sdp = 0x7f070173;

        public static int _405sdp = 0x7f070174;

        public static int _406sdp = 0x7f070175;

        public static int _407sdp = 0x7f070176;

        public static int _408sdp = 0x7f070177;

        public static int _409sdp = 0x7f070178;

        public static int _40sdp = 0x7f070179;

        public static int _40ssp = 0x7f07017a;

        public static int _410sdp = 0x7f07017b;

        public static int _411sdp = 0x7f07017c;

        public static int _412sdp = 0x7f07017d;

        public static int _413sdp = 0x7f07017e;

        public static int _414sdp = 0x7f07017f;

        public static int _415sdp = 0x7f070180;

        public static int _416sdp = 0x7f070181;

        public static int _417sdp = 0x7f070182;

        public static int _418sdp = 0x7f070183;

        public static int _419sdp = 0x7f070184;

        public static int _41sdp = 0x7f070185;

        public static int _41ssp = 0x7f070186;

        public static int _420sdp = 0x7f070187;

        public static int _421sdp = 0x7f070188;

        public static int _422sdp = 0x7f070189;

        public static int _423sdp = 0x7f07018a;

        public static int _424sdp = 0x7f07018b;

        public static int _425sdp = 0x7f07018c;

        public static int _426sdp = 0x7f07018d;

        public static int _427sdp = 0x7f07018e;

        public static int _428sdp = 0x7f07018f;

        public static int _429sdp = 0x7f070190;

        public static int _42sdp = 0x7f070191;

        public static int _42ssp = 0x7f070192;

        public static int _430sdp = 0x7f070193;

        public static int _431sdp = 0x7f070194;

        public static int _432sdp = 0x7f070195;

        public static int _433sdp = 0x7f070196;

        public static int _434sdp = 0x7f070197;

        public static int _435sdp = 0x7f070198;

        public static int _436sdp = 0x7f070199;

        public static int _437sdp = 0x7f07019a;

        public static int _438sdp = 0x7f07019b;

        public static int _439sdp = 0x7f07019c;

        public static int _43sdp = 0x7f07019d;

        public static int _43ssp = 0x7f07019e;

        public static int _440sdp = 0x7f07019f;

        public static int _441sdp = 0x7f0701a0;

        public static int _442sdp = 0x7f0701a1;

        public static int _443sdp = 0x7f0701a2;

        public static int _444sdp = 0x7f0701a3;

        public static int _445sdp = 0x7f0701a4;

        public static int _446sdp = 0x7f0701a5;

        public static int _447sdp = 0x7f0701a6;

        public static int _448sdp = 0x7f0701a7;

        public static int _449sdp = 0x7f0701a8;

        public static int _44sdp = 0x7f0701a9;

        public static int _44ssp = 0x7f0701aa;

        public static int _450sdp = 0x7f0701ab;

        public static int _451sdp = 0x7f0701ac;

        public static int _452sdp = 0x7f0701ad;

        public static int _453sdp = 0x7f0701ae;

        public static int _454sdp = 0x7f0701af;

        public static int _455sdp = 0x7f0701b0;

        public static int _456sdp = 0x7f0701b1;

        public static int _457sdp = 0x7f0701b2;

        public static int _458sdp = 0x7f0701b3;

        public static int _459sdp = 0x7f0701b4;

        public static int _45sdp = 0x7f0701b5;

        public static int _45ssp = 0x7f0701b6;

        public static int _460sdp = 0x7f0701b7;

        public static int _461sdp = 0x7f0701b8;

        public static int _462sdp = 0x7f0701b9;

        public static int _463sdp = 0x7f0701ba;

        public static int _464sdp = 0x7f0701bb;

        public static int _465sdp = 0x7f0701bc;

        public static int _466sdp = 0x7f0701bd;

        public static int _467sdp = 0x7f0701be;

        public static int _468sdp = 0x7f0701bf;

        public static int _469sdp = 0x7f0701c0;

        public static int _46sdp = 0x7f0701c1;

        public static int _46ssp = 0x7f0701c2;

        public static int _470sdp = 0x7f0701c3;

        public static int _471sdp = 0x7f0701c4;

        public static int _472sdp = 0x7f0701c5;

        public static int _473sdp = 0x7f0701c6;

        public static int _474sdp = 0x7f0701c7;

        public static int _475sdp = 0x7f0701c8;

        public static int _476sdp = 0x7f0701c9;

        public static int _477sdp = 0x7f0701ca;

        public static int _478sdp = 0x7f0701cb;

        public static int _479sdp = 0x7f0701cc;

        public static int _47sdp = 0x7f0701cd;

        public static int _47ssp = 0x7f0701ce;

        public static int _480sdp = 0x7f0701cf;

        public static int _481sdp = 0x7f0701d0;

        public static int _482sdp = 0x7f0701d1;

        public static int _483sdp = 0x7f0701d2;

        public static int _484sdp = 0x7f0701d3;

        public static int _485sdp = 0x7f0701d4;

        public static int _486sdp = 0x7f0701d5;

        public static int _487sdp = 0x7f0701d6;

        public static int _488sdp = 0x7f0701d7;

        public static int _489sdp = 0x7f0701d8;

        public static int _48sdp = 0x7f0701d9;

        public static int _48ssp = 0x7f0701da;

        public static int _490sdp = 0x7f0701db;

        public static int _491sdp = 0x7f0701dc;

        public static int _492sdp = 0x7f0701dd;

        public static int _493sdp = 0x7f0701de;

        public static int _494sdp = 0x7f0701df;

        public static int _495sdp = 0x7f0701e0;

        public static int _496sdp = 0x7f0701e1;

        public static int _497sdp = 0x7f0701e2;

        public static int _498sdp = 0x7f0701e3;

        public static int _499sdp = 0x7f0701e4;

        public static int _49sdp = 0x7f0701e5;

        public static int _49ssp = 0x7f0701e6;

        public static int _4sdp = 0x7f0701e7;

        public static int _4ssp = 0x7f0701e8;

        public static int _500sdp = 0x7f0701e9;

        public static int _501sdp = 0x7f0701ea;

        public static int _502sdp = 0x7f0701eb;

        public static int _503sdp = 0x7f0701ec;

        public static int _504sdp = 0x7f0701ed;

        public static int _505sdp = 0x7f0701ee;

        public static int _506sdp = 0x7f0701ef;

        public static int _507sdp = 0x7f0701f0;

        public static int _508sdp = 0x7f0701f1;

        public static int _509sdp = 0x7f0701f2;

        public static int _50sdp = 0x7f0701f3;

        public static int _50ssp = 0x7f0701f4;

        public static int _510sdp = 0x7f0701f5;

        public static int _511sdp = 0x7f0701f6;

        public static int _512sdp = 0x7f0701f7;

        public static int _513sdp = 0x7f0701f8;

        public static int _514sdp = 0x7f0701f9;

        public static int _515sdp = 0x7f0701fa;

        public static int _516sdp = 0x7f0701fb;

        public static int _517sdp = 0x7f0701fc;

        public static int _518sdp = 0x7f0701fd;

        public static int _519sdp = 0x7f0701fe;

        public static int _51sdp = 0x7f0701ff;

        public static int _51ssp = 0x7f070200;

        public static int _520sdp = 0x7f070201;

        public static int _521sdp = 0x7f070202;

        public static int _522sdp = 0x7f070203;

        public static int _523sdp = 0x7f070204;

        public static int _524sdp = 0x7f070205;

        public static int _525sdp = 0x7f070206;

        public static int _526sdp = 0x7f070207;

        public static int _527sdp = 0x7f070208;

        public static int _528sdp = 0x7f070209;

        public static int _529sdp = 0x7f07020a;

        public static int _52sdp = 0x7f07020b;

        public static int _52ssp = 0x7f07020c;

        public static int _530sdp = 0x7f07020d;

        public static int _531sdp = 0x7f07020e;

        public static int _532sdp = 0x7f07020f;

        public static int _533sdp = 0x7f070210;

        public static int _534sdp = 0x7f070211;

        public static int _535sdp = 0x7f070212;

        public static int _536sdp = 0x7f070213;

        public static int _537sdp = 0x7f070214;

        public static int _538sdp = 0x7f070215;

        public static int _539sdp = 0x7f070216;

        public static int _53sdp = 0x7f070217;

        public static int _53ssp = 0x7f070218;

        public static int _540sdp = 0x7f070219;

        public static int _541sdp = 0x7f07021a;

        public static int _542sdp = 0x7f07021b;

        public static int _543sdp = 0x7f07021c;

        public static int _544sdp = 0x7f07021d;

        public static int _545sdp = 0x7f07021e;

        public static int _546sdp = 0x7f07021f;

        public static int _547sdp = 0x7f070220;

        public static int _548sdp = 0x7f070221;

        public static int _549sdp = 0x7f070222;

        public static int _54sdp = 0x7f070223;

        public static int _54ssp = 0x7f070224;

        public static int _550sdp = 0x7f070225;

        public static int _551sdp = 0x7f070226;

        public static int _552sdp = 0x7f070227;

        public static int _553sdp = 0x7f070228;

        public static int _554sdp = 0x7f070229;

        public static int _555sdp = 0x7f07022a;

        public static int _556sdp = 0x7f07022b;

        public static int _557sdp = 0x7f07022c;

        public static int _558sdp = 0x7f07022d;

        public static int _559sdp = 0x7f07022e;

        public static int _55sdp = 0x7f07022f;

        public static int _55ssp = 0x7f070230;

        public static int _560sdp = 0x7f070231;

        public static int _561sdp = 0x7f070232;

        public static int _562sdp = 0x7f070233;

        public static int _563sdp = 0x7f070234;

        public static int _564sdp = 0x7f070235;

        public static int _565sdp = 0x7f070236;

        public static int _566sdp = 0x7f070237;

        public static int _567sdp = 0x7f070238;

        public static int _568sdp = 0x7f070239;

        public static int _569sdp = 0x7f07023a;

        public static int _56sdp = 0x7f07023b;

        public static int _56ssp = 0x7f07023c;

        public static int _570sdp = 0x7f07023d;

        public static int _571sdp = 0x7f07023e;

        public static int _572sdp = 0x7f07023f;

        public static int _573sdp = 0x7f070240;

        public static int _574sdp = 0x7f070241;

        public static int _575sdp = 0x7f070242;

        public static int _576sdp = 0x7f070243;

        public static int _577sdp = 0x7f070244;

        public static int _578sdp = 0x7f070245;

        public static int _579sdp = 0x7f070246;

        public static int _57sdp = 0x7f070247;

        public static int _57ssp = 0x7f070248;

        public static int _580sdp = 0x7f070249;

        public static int _581sdp = 0x7f07024a;

        public static int _582sdp = 0x7f07024b;

        public static int _583sdp = 0x7f07024c;

        public static int _584sdp = 0x7f07024d;

        public static int _585sdp = 0x7f07024e;

        public static int _586sdp = 0x7f07024f;

        public static int _587sdp = 0x7f070250;

        public static int _588sdp = 0x7f070251;

        public static int _589sdp = 0x7f070252;

        public static int _58sdp = 0x7f070253;

        public static int _58ssp = 0x7f070254;

        public static int _590sdp = 0x7f070255;

        public static int _591sdp = 0x7f070256;

        public static int _592sdp = 0x7f070257;

        public static int _593sdp = 0x7f070258;

        public static int _594sdp = 0x7f070259;

        public static int _595sdp = 0x7f07025a;

        public static int _596sdp = 0x7f07025b;

        public static int _597sdp = 0x7f07025c;

        public static int _598sdp = 0x7f07025d;

        public static int _599sdp = 0x7f07025e;

        public static int _59sdp = 0x7f07025f;

        public static int _59ssp = 0x7f070260;

        public static int _5sdp = 0x7f070261;

        public static int _5ssp = 0x7f070262;

        public static int _600sdp = 0x7f070263;

        public static int _60sdp = 0x7f070264;

        public static int _60ssp = 0x7f070265;

        public static int _61sdp = 0x7f070266;

        public static int _61ssp = 0x7f070267;

        public static int _62sdp = 0x7f070268;

        public static int _62ssp = 0x7f070269;

        public static int _63sdp = 0x7f07026a;

        public static int _63ssp = 0x7f07026b;

        public static int _64sdp = 0x7f07026c;

        public static int _64ssp = 0x7f07026d;

        public static int _65sdp = 0x7f07026e;

        public static int _65ssp = 0x7f07026f;

        public static int _66sdp = 0x7f070270;

        public static int _66ssp = 0x7f070271;

        public static int _67sdp = 0x7f070272;

        public static int _67ssp = 0x7f070273;

        public static int _68sdp = 0x7f070274;

        public static int _68ssp = 0x7f070275;

        public static int _69sdp = 0x7f070276;

        public static int _69ssp = 0x7f070277;

        public static int _6sdp = 0x7f070278;

        public static int _6ssp = 0x7f070279;

        public static int _70sdp = 0x7f07027a;

        public static int _70ssp = 0x7f07027b;

        public static int _71sdp = 0x7f07027c;

        public static int _71ssp = 0x7f07027d;

        public static int _72sdp = 0x7f07027e;

        public static int _72ssp = 0x7f07027f;

        public static int _73sdp = 0x7f070280;

        public static int _73ssp = 0x7f070281;

        public static int _74sdp = 0x7f070282;

        public static int _74ssp = 0x7f070283;

        public static int _75sdp = 0x7f070284;

        public static int _75ssp = 0x7f070285;

        public static int _76sdp = 0x7f070286;

        public static int _76ssp = 0x7f070287;

        public static int _77sdp = 0x7f070288;

        public static int _77ssp = 0x7f070289;

        public static int _78sdp = 0x7f07028a;

        public static int _78ssp = 0x7f07028b;

        public static int _79sdp = 0x7f07028c;

        public static int _79ssp = 0x7f07028d;

        public static int _7sdp = 0x7f07028e;

        public static int _7ssp = 0x7f07028f;

        public static int _80sdp = 0x7f070290;

        public static int _80ssp = 0x7f070291;

        public static int _81sdp = 0x7f070292;

        public static int _81ssp = 0x7f070293;

        public static int _82sdp = 0x7f070294;

        public static int _82ssp = 0x7f070295;

        public static int _83sdp = 0x7f070296;

        public static int _83ssp = 0x7f070297;

        public static int _84sdp = 0x7f070298;

        public static int _84ssp = 0x7f070299;

        public static int _85sdp = 0x7f07029a;

        public static int _85ssp = 0x7f07029b;

        public static int _86sdp = 0x7f07029c;

        public static int _86ssp = 0x7f07029d;

        public static int _87sdp = 0x7f07029e;

        public static int _87ssp = 0x7f07029f;

        public static int _88sdp = 0x7f0702a0;

        public static int _88ssp = 0x7f0702a1;

        public static int _89sdp = 0x7f0702a2;

        public static int _89ssp = 0x7f0702a3;

        public static int _8sdp = 0x7f0702a4;

        public static int _8ssp = 0x7f0702a5;

        public static int _90sdp = 0x7f0702a6;

        public static int _90ssp = 0x7f0702a7;

        public static int _91sdp = 0x7f0702a8;

        public static int _91ssp = 0x7f0702a9;

        public static int _92sdp = 0x7f0702aa;

        public static int _92ssp = 0x7f0702ab;

        public static int _93sdp = 0x7f0702ac;

        public static int _93ssp = 0x7f0702ad;

        public static int _94sdp = 0x7f0702ae;

        public static int _94ssp = 0x7f0702af;

        public static int _95sdp = 0x7f0702b0;

        public static int _95ssp = 0x7f0702b1;

        public static int _96sdp = 0x7f0702b2;

        public static int _96ssp = 0x7f0702b3;

        public static int _97sdp = 0x7f0702b4;

        public static int _97ssp = 0x7f0702b5;

        public static int _98sdp = 0x7f0702b6;

        public static int _98ssp = 0x7f0702b7;

        public static int _99sdp = 0x7f0702b8;

        public static int _99ssp = 0x7f0702b9;

        public static int _9sdp = 0x7f0702ba;

        public static int _9ssp = 0x7f0702bb;

        public static int _minus10sdp = 0x7f0702bc;

        public static int _minus11sdp = 0x7f0702bd;

        public static int _minus12sdp = 0x7f0702be;

        public static int _minus13sdp = 0x7f0702bf;

        public static int _minus14sdp = 0x7f0702c0;

        public static int _minus15sdp = 0x7f0702c1;

        public static int _minus16sdp = 0x7f0702c2;

        public static int _minus17sdp = 0x7f0702c3;

        public static int _minus18sdp = 0x7f0702c4;

        public static int _minus19sdp = 0x7f0702c5;

        public static int _minus1sdp = 0x7f0702c6;

        public static int _minus20sdp = 0x7f0702c7;

        public static int _minus21sdp = 0x7f0702c8;

        public static int _minus22sdp = 0x7f0702c9;

        public static int _minus23sdp = 0x7f0702ca;

        public static int _minus24sdp = 0x7f0702cb;

        public static int _minus25sdp = 0x7f0702cc;

        public static int _minus26sdp = 0x7f0702cd;

        public static int _minus27sdp = 0x7f0702ce;

        public static int _minus28sdp = 0x7f0702cf;

        public static int _minus29sdp = 0x7f0702d0;

        public static int _minus2sdp = 0x7f0702d1;

        public static int _minus30sdp = 0x7f0702d2;

        public static int _minus31sdp = 0x7f0702d3;

        public static int m3_comp_primary_navigation_tab_with_icon_icon_size=0x7f07057d;

        public static int m3_comp_progress_indicator_active_indicator_track_space=0x7f07057e;

        public static int m3_comp_progress_indicator_stop_indicator_size=0x7f07057f;

        public static int m3_comp_progress_indicator_track_thickness=0x7f070580;

        public static int m3_comp_radio_button_disabled_selected_icon_opacity=0x7f070581;

        public static int m3_comp_radio_button_disabled_unselected_icon_opacity=0x7f070582;

        public static int m3_comp_radio_button_selected_focus_state_layer_opacity=0x7f070583;

        public static int m3_comp_radio_button_selected_hover_state_layer_opacity=0x7f070584;

        public static int m3_comp_radio_button_selected_pressed_state_layer_opacity=0x7f070585;

        public static int m3_comp_radio_button_unselected_focus_state_layer_opacity=0x7f070586;

        public static int m3_comp_radio_button_unselected_hover_state_layer_opacity=0x7f070587;

        public static int m3_comp_radio_button_unselected_pressed_state_layer_opacity=0x7f070588;

        public static int m3_comp_scrim_container_opacity=0x7f070589;

        public static int m3_comp_search_bar_avatar_size=0x7f07058a;

        public static int m3_comp_search_bar_container_elevation=0x7f07058b;

        public static int m3_comp_search_bar_container_height=0x7f07058c;

        public static int m3_comp_search_bar_hover_state_layer_opacity=0x7f07058d;

        public static int m3_comp_search_bar_pressed_state_layer_opacity=0x7f07058e;

        public static int m3_comp_search_view_container_elevation=0x7f07058f;

        public static int m3_comp_search_view_docked_header_container_height=0x7f070590;

        public static int m3_comp_search_view_full_screen_header_container_height=0x7f070591;

        public static int m3_comp_secondary_navigation_tab_active_indicator_height=0x7f070592;

        public static int m3_comp_secondary_navigation_tab_focus_state_layer_opacity=0x7f070593;

        public static int m3_comp_secondary_navigation_tab_hover_state_layer_opacity=0x7f070594;

        public static int m3_comp_secondary_navigation_tab_pressed_state_layer_opacity=0x7f070595;

        public static int m3_comp_sheet_bottom_docked_drag_handle_height=0x7f070596;

        public static int m3_comp_sheet_bottom_docked_drag_handle_width=0x7f070597;

        public static int m3_comp_sheet_bottom_docked_modal_container_elevation=0x7f070598;

        public static int m3_comp_sheet_bottom_docked_standard_container_elevation=0x7f070599;

        public static int m3_comp_sheet_side_docked_container_width=0x7f07059a;

        public static int m3_comp_sheet_side_docked_modal_container_elevation=0x7f07059b;

        public static int m3_comp_sheet_side_docked_standard_container_elevation=0x7f07059c;

        public static int m3_comp_slider_active_handle_height=0x7f07059d;

        public static int m3_comp_slider_active_handle_leading_space=0x7f07059e;

        public static int m3_comp_slider_active_handle_width=0x7f07059f;

        public static int m3_comp_slider_disabled_active_track_opacity=0x7f0705a0;

        public static int m3_comp_slider_disabled_handle_opacity=0x7f0705a1;

        public static int m3_comp_slider_disabled_inactive_track_opacity=0x7f0705a2;

        public static int m3_comp_slider_inactive_track_height=0x7f0705a3;

        public static int m3_comp_slider_stop_indicator_size=0x7f0705a4;

        public static int m3_comp_snackbar_container_elevation=0x7f0705a5;

        public static int m3_comp_suggestion_chip_container_height=0x7f0705a6;

        public static int m3_comp_suggestion_chip_elevated_container_elevation=0x7f0705a7;

        public static int m3_comp_suggestion_chip_flat_container_elevation=0x7f0705a8;

        public static int m3_comp_suggestion_chip_flat_outline_width=0x7f0705a9;

        public static int m3_comp_suggestion_chip_with_leading_icon_leading_icon_size=0x7f0705aa;

        public static int m3_comp_switch_disabled_selected_handle_opacity=0x7f0705ab;

        public static int m3_comp_switch_disabled_selected_icon_opacity=0x7f0705ac;

        public static int m3_comp_switch_disabled_track_opacity=0x7f0705ad;

        public static int m3_comp_switch_disabled_unselected_handle_opacity=0x7f0705ae;

        public static int m3_comp_switch_disabled_unselected_icon_opacity=0x7f0705af;

        public static int m3_comp_switch_selected_focus_state_layer_opacity=0x7f0705b0;

        public static int m3_comp_switch_selected_hover_state_layer_opacity=0x7f0705b1;

        public static int m3_comp_switch_selected_pressed_state_layer_opacity=0x7f0705b2;

        public static int m3_comp_switch_track_height=0x7f0705b3;

        public static int m3_comp_switch_track_width=0x7f0705b4;

        public static int m3_comp_switch_unselected_focus_state_layer_opacity=0x7f0705b5;

        public static int m3_comp_switch_unselected_hover_state_layer_opacity=0x7f0705b6;

        public static int m3_comp_switch_unselected_pressed_state_layer_opacity=0x7f0705b7;

        public static int m3_comp_text_button_focus_state_layer_opacity=0x7f0705b8;

        public static int m3_comp_text_button_hover_state_layer_opacity=0x7f0705b9;

        public static int m3_comp_text_button_pressed_state_layer_opacity=0x7f0705ba;

        public static int m3_comp_time_input_time_input_field_focus_outline_width=0x7f0705bb;

        public static int m3_comp_time_picker_container_elevation=0x7f0705bc;

        public static int m3_comp_time_picker_period_selector_focus_state_layer_opacity=0x7f0705bd;

        public static int m3_comp_time_picker_period_selector_hover_state_layer_opacity=0x7f0705be;

        public static int m3_comp_time_picker_period_selector_outline_width=0x7f0705bf;

        public static int m3_comp_time_picker_period_selector_pressed_state_layer_opacity=0x7f0705c0;

        public static int m3_comp_time_picker_time_selector_focus_state_layer_opacity=0x7f0705c1;

        public static int m3_comp_time_picker_time_selector_hover_state_layer_opacity=0x7f0705c2;

        public static int m3_comp_time_picker_time_selector_pressed_state_layer_opacity=0x7f0705c3;

        public static int m3_comp_top_app_bar_large_container_height=0x7f0705c4;

        public static int m3_comp_top_app_bar_medium_container_height=0x7f0705c5;

        public static int m3_comp_top_app_bar_small_container_elevation=0x7f0705c6;

        public static int m3_comp_top_app_bar_small_container_height=0x7f0705c7;

        public static int m3_comp_top_app_bar_small_on_scroll_container_elevation=0x7f0705c8;

        public static int m3_datepicker_elevation=0x7f0705c9;

        public static int m3_divider_heavy_thickness=0x7f0705ca;

        public static int m3_extended_fab_bottom_padding=0x7f0705cb;

        public static int m3_extended_fab_end_padding=0x7f0705cc;

        public static int m3_extended_fab_icon_padding=0x7f0705cd;

        public static int m3_extended_fab_min_height=0x7f0705ce;

        public static int m3_extended_fab_start_padding=0x7f0705cf;

        public static int m3_extended_fab_top_padding=0x7f0705d0;

        public static int m3_fab_border_width=0x7f0705d1;

        public static int m3_fab_corner_size=0x7f0705d2;

        public static int m3_fab_translation_z_hovered_focused=0x7f0705d3;

        public static int m3_fab_translation_z_pressed=0x7f0705d4;

        public static int m3_large_fab_max_image_size=0x7f0705d5;

        public static int m3_large_fab_size=0x7f0705d6;

        public static int m3_large_text_vertical_offset_adjustment=0x7f0705d7;

        public static int m3_menu_elevation=0x7f0705d8;

        public static int m3_nav_badge_with_text_vertical_offset=0x7f0705d9;

        public static int m3_navigation_drawer_layout_corner_size=0x7f0705da;

        public static int m3_navigation_item_active_indicator_label_padding=0x7f0705db;

        public static int m3_navigation_item_horizontal_padding=0x7f0705dc;

        public static int m3_navigation_item_icon_padding=0x7f0705dd;

        public static int m3_navigation_item_shape_inset_bottom=0x7f0705de;

        public static int m3_navigation_item_shape_inset_end=0x7f0705df;

        public static int m3_navigation_item_shape_inset_start=0x7f0705e0;

        public static int m3_navigation_item_shape_inset_top=0x7f0705e1;

        public static int m3_navigation_item_vertical_padding=0x7f0705e2;

        public static int m3_navigation_menu_divider_horizontal_padding=0x7f0705e3;

        public static int m3_navigation_menu_headline_horizontal_padding=0x7f0705e4;

        public static int m3_navigation_rail_default_width=0x7f0705e5;

        public static int m3_navigation_rail_elevation=0x7f0705e6;

        public static int m3_navigation_rail_icon_size=0x7f0705e7;

        public static int m3_navigation_rail_item_active_indicator_height=0x7f0705e8;

        public static int m3_navigation_rail_item_active_indicator_margin_horizontal=0x7f0705e9;

        public static int m3_navigation_rail_item_active_indicator_width=0x7f0705ea;

        public static int m3_navigation_rail_item_min_height=0x7f0705eb;

        public static int m3_navigation_rail_item_padding_bottom=0x7f0705ec;

        public static int m3_navigation_rail_item_padding_bottom_with_large_font=0x7f0705ed;

        public static int m3_navigation_rail_item_padding_top=0x7f0705ee;

        public static int m3_navigation_rail_item_padding_top_with_large_font=0x7f0705ef;

        public static int m3_navigation_rail_label_padding_horizontal=0x7f0705f0;

        public static int m3_ripple_default_alpha=0x7f0705f1;

        public static int m3_ripple_focused_alpha=0x7f0705f2;

        public static int m3_ripple_hovered_alpha=0x7f0705f3;

        public static int m3_ripple_pressed_alpha=0x7f0705f4;

        public static int m3_ripple_selectable_pressed_alpha=0x7f0705f5;

        public static int m3_searchbar_elevation=0x7f0705f6;

        public static int m3_searchbar_height=0x7f0705f7;

        public static int m3_searchbar_margin_horizontal=0x7f0705f8;

        public static int m3_searchbar_margin_vertical=0x7f0705f9;

        public static int m3_searchbar_outlined_stroke_width=0x7f0705fa;

        public static int m3_searchbar_padding_start=0x7f0705fb;

        public static int m3_searchbar_text_margin_start_no_navigation_icon=0x7f0705fc;

        public static int m3_searchbar_text_size=0x7f0705fd;

        public static int m3_searchview_divider_size=0x7f0705fe;

        public static int m3_searchview_elevation=0x7f0705ff;

        public static int m3_searchview_height=0x7f070600;

        public static int m3_side_sheet_margin_detached=0x7f070601;

        public static int m3_side_sheet_modal_elevation=0x7f070602;

        public static int m3_side_sheet_standard_elevation=0x7f070603;

        public static int m3_side_sheet_width=0x7f070604;

        public static int m3_simple_item_color_hovered_alpha=0x7f070605;

        public static int m3_simple_item_color_selected_alpha=0x7f070606;

        public static int m3_slider_thumb_elevation=0x7f070608;

        public static int m3_small_fab_max_image_size=0x7f070609;

        public static int m3_small_fab_size=0x7f07060a;

        public static int m3_snackbar_action_text_color_alpha=0x7f07060b;

        public static int m3_snackbar_margin=0x7f07060c;

        public static int m3_sys_elevation_level0=0x7f07060d;

        public static int m3_sys_elevation_level1=0x7f07060e;

        public static int m3_sys_elevation_level2=0x7f07060f;

        public static int m3_sys_elevation_level3=0x7f070610;

        public static int m3_sys_elevation_level4=0x7f070611;

        public static int m3_sys_elevation_level5=0x7f070612;

        public static int m3_sys_motion_easing_emphasized_accelerate_control_x1=0x7f070613;

        public static int m3_sys_motion_easing_emphasized_accelerate_control_x2=0x7f070614;

        public static int m3_sys_motion_easing_emphasized_accelerate_control_y1=0x7f070615;

        public static int m3_sys_motion_easing_emphasized_accelerate_control_y2=0x7f070616;

        public static int m3_sys_motion_easing_emphasized_decelerate_control_x1=0x7f070617;

        public static int m3_sys_motion_easing_emphasized_decelerate_control_x2=0x7f070618;

        public static int m3_sys_motion_easing_emphasized_decelerate_control_y1=0x7f070619;

        public static int m3_sys_motion_easing_emphasized_decelerate_control_y2=0x7f07061a;

        public static int m3_sys_motion_easing_legacy_accelerate_control_x1=0x7f07061b;

        public static int m3_sys_motion_easing_legacy_accelerate_control_x2=0x7f07061c;

        public static int m3_sys_motion_easing_legacy_accelerate_control_y1=0x7f07061d;

        public static int m3_sys_motion_easing_legacy_accelerate_control_y2=0x7f07061e;

        public static int m3_sys_motion_easing_legacy_control_x1=0x7f07061f;

        public static int m3_sys_motion_easing_legacy_control_x2=0x7f070620;

        public static int m3_sys_motion_easing_legacy_control_y1=0x7f070621;

        public static int m3_sys_motion_easing_legacy_control_y2=0x7f070622;

        public static int m3_sys_motion_easing_legacy_decelerate_control_x1=0x7f070623;

        public static int m3_sys_motion_easing_legacy_decelerate_control_x2=0x7f070624;

        public static int m3_sys_motion_easing_legacy_decelerate_control_y1=0x7f070625;

        public static int m3_sys_motion_easing_legacy_decelerate_control_y2=0x7f070626;

        public static int m3_sys_motion_easing_linear_control_x1=0x7f070627;

        public static int m3_sys_motion_easing_linear_control_x2=0x7f070628;

        public static int m3_sys_motion_easing_linear_control_y1=0x7f070629;

        public static int m3_sys_motion_easing_linear_control_y2=0x7f07062a;

        public static int m3_sys_motion_easing_standard_accelerate_control_x1=0x7f07062b;

        public static int m3_sys_motion_easing_standard_accelerate_control_x2=0x7f07062c;

        public static int m3_sys_motion_easing_standard_accelerate_control_y1=0x7f07062d;

        public static int m3_sys_motion_easing_standard_accelerate_control_y2=0x7f07062e;

        public static int m3_sys_motion_easing_standard_control_x1=0x7f07062f;

        public static int m3_sys_motion_easing_standard_control_x2=0x7f070630;

        public static int m3_sys_motion_easing_standard_control_y1=0x7f070631;

        public static int m3_sys_motion_easing_standard_control_y2=0x7f070632;

        public static int m3_sys_motion_easing_standard_decelerate_control_x1=0x7f070633;

        public static int m3_sys_motion_easing_standard_decelerate_control_x2=0x7f070634;

        public static int m3_sys_motion_easing_standard_decelerate_control_y1=0x7f070635;

        public static int m3_sys_motion_easing_standard_decelerate_control_y2=0x7f070636;

        public static int m3_sys_state_dragged_state_layer_opacity=0x7f070637;

        public static int m3_sys_state_focus_state_layer_opacity=0x7f070638;

        public static int m3_sys_state_hover_state_layer_opacity=0x7f070639;

        public static int m3_sys_state_pressed_state_layer_opacity=0x7f07063a;

        public static int m3_timepicker_display_stroke_width=0x7f07063b;

        public static int m3_timepicker_window_elevation=0x7f07063c;

        public static int m3_toolbar_text_size_title=0x7f07063d;

        public static int material_bottom_sheet_max_width=0x7f07063e;

        public static int material_clock_display_height=0x7f07063f;

        public static int material_clock_display_padding=0x7f070640;

        public static int material_clock_display_width=0x7f070641;

        public static int material_clock_face_margin_bottom=0x7f070642;

        public static int material_clock_face_margin_top=0x7f070643;

        public static int material_clock_hand_center_dot_radius=0x7f070644;

        public static int material_clock_hand_padding=0x7f070645;

        public static int material_clock_hand_stroke_width=0x7f070646;

        public static int material_clock_number_text_size=0x7f070647;

        public static int material_clock_period_toggle_height=0x7f070648;

        public static int material_clock_period_toggle_horizontal_gap=0x7f070649;

        public static int material_clock_period_toggle_vertical_gap=0x7f07064a;

        public static int material_clock_period_toggle_width=0x7f07064b;

        public static int material_clock_size=0x7f07064c;

        public static int material_cursor_inset=0x7f07064d;

        public static int material_cursor_width=0x7f07064e;

        public static int material_divider_thickness=0x7f07064f;

        public static int material_emphasis_disabled=0x7f070650;

        public static int material_emphasis_disabled_background=0x7f070651;

        public static int material_emphasis_high_type=0x7f070652;

        public static int material_emphasis_medium=0x7f070653;

        public static int material_filled_edittext_font_1_3_padding_bottom=0x7f070654;

        public static int material_filled_edittext_font_1_3_padding_top=0x7f070655;

        public static int material_filled_edittext_font_2_0_padding_bottom=0x7f070656;

        public static int material_filled_edittext_font_2_0_padding_top=0x7f070657;

        public static int material_font_1_3_box_collapsed_padding_top=0x7f070658;

        public static int material_font_2_0_box_collapsed_padding_top=0x7f070659;

        public static int material_helper_text_default_padding_top=0x7f07065a;

        public static int material_helper_text_font_1_3_padding_horizontal=0x7f07065b;

        public static int material_helper_text_font_1_3_padding_top=0x7f07065c;

        public static int material_input_text_to_prefix_suffix_padding=0x7f07065d;

        public static int material_textinput_default_width=0x7f07065e;

        public static int material_textinput_max_width=0x7f07065f;

        public static int material_textinput_min_width=0x7f070660;

        public static int material_time_picker_minimum_screen_height=0x7f070661;

        public static int material_time_picker_minimum_screen_width=0x7f070662;

        public static int mtrl_alert_dialog_background_inset_bottom=0x7f070663;

        public static int mtrl_alert_dialog_background_inset_end=0x7f070664;

        public static int mtrl_alert_dialog_background_inset_start=0x7f070665;

        public static int mtrl_alert_dialog_background_inset_top=0x7f070666;

        public static int mtrl_alert_dialog_picker_background_inset=0x7f070667;

        public static int mtrl_badge_horizontal_edge_offset=0x7f070668;

        public static int mtrl_badge_long_text_horizontal_padding=0x7f070669;

        public static int mtrl_badge_size=0x7f07066a;

        public static int mtrl_badge_text_horizontal_edge_offset=0x7f07066b;

        public static int mtrl_badge_text_size=0x7f07066c;

        public static int mtrl_badge_toolbar_action_menu_item_horizontal_offset=0x7f07066d;

        public static int mtrl_badge_toolbar_action_menu_item_vertical_offset=0x7f07066e;

        public static int mtrl_badge_with_text_size=0x7f07066f;

        public static int mtrl_bottomappbar_fabOffsetEndMode=0x7f070670;

        public static int mtrl_bottomappbar_fab_bottom_margin=0x7f070671;

        public static int mtrl_bottomappbar_fab_cradle_margin=0x7f070672;

        public static int mtrl_bottomappbar_fab_cradle_rounded_corner_radius=0x7f070673;

        public static int mtrl_bottomappbar_fab_cradle_vertical_offset=0x7f070674;

        public static int mtrl_bottomappbar_height=0x7f070675;

        public static int mtrl_btn_corner_radius=0x7f070676;

        public static int mtrl_btn_dialog_btn_min_width=0x7f070677;

        public static int mtrl_btn_disabled_elevation=0x7f070678;

        public static int mtrl_btn_disabled_z=0x7f070679;

        public static int mtrl_btn_elevation=0x7f07067a;

        public static int mtrl_btn_focused_z=0x7f07067b;

        public static int mtrl_btn_hovered_z=0x7f07067c;

        public static int mtrl_btn_icon_btn_padding_left=0x7f07067d;

        public static int mtrl_btn_icon_padding=0x7f07067e;

        public static int mtrl_btn_inset=0x7f07067f;

        public static int mtrl_btn_letter_spacing=0x7f070680;

        public static int mtrl_btn_max_width=0x7f070681;

        public static int mtrl_btn_padding_bottom=0x7f070682;

        public static int mtrl_btn_padding_left=0x7f070683;

        public static int mtrl_btn_padding_right=0x7f070684;

        public static int mtrl_btn_padding_top=0x7f070685;

        public static int mtrl_btn_pressed_z=0x7f070686;

        public static int mtrl_btn_snackbar_margin_horizontal=0x7f070687;

        public static int mtrl_btn_stroke_size=0x7f070688;

        public static int mtrl_btn_text_btn_icon_padding=0x7f070689;

        public static int mtrl_btn_text_btn_padding_left=0x7f07068a;

        public static int mtrl_btn_text_btn_padding_right=0x7f07068b;

        public static int mtrl_btn_text_size=0x7f07068c;

        public static int mtrl_btn_z=0x7f07068d;

        public static int mtrl_calendar_action_confirm_button_min_width=0x7f07068e;

        public static int mtrl_calendar_action_height=0x7f07068f;

        public static int mtrl_calendar_action_padding=0x7f070690;

        public static int mtrl_calendar_bottom_padding=0x7f070691;

        public static int mtrl_calendar_content_padding=0x7f070692;

        public static int mtrl_calendar_day_corner=0x7f070693;

        public static int mtrl_calendar_day_height=0x7f070694;

        public static int mtrl_calendar_day_horizontal_padding=0x7f070695;

        public static int mtrl_calendar_day_today_stroke=0x7f070696;

        public static int mtrl_calendar_day_vertical_padding=0x7f070697;

        public static int mtrl_calendar_day_width=0x7f070698;

        public static int mtrl_calendar_days_of_week_height=0x7f070699;

        public static int mtrl_calendar_dialog_background_inset=0x7f07069a;

        public static int mtrl_calendar_header_content_padding=0x7f07069b;

        public static int mtrl_calendar_header_content_padding_fullscreen=0x7f07069c;

        public static int mtrl_calendar_header_divider_thickness=0x7f07069d;

        public static int mtrl_calendar_header_height=0x7f07069e;

        public static int mtrl_calendar_header_height_fullscreen=0x7f07069f;

        public static int mtrl_calendar_header_selection_line_height=0x7f0706a0;

        public static int mtrl_calendar_header_text_padding=0x7f0706a1;

        public static int mtrl_calendar_header_toggle_margin_bottom=0x7f0706a2;

        public static int mtrl_calendar_header_toggle_margin_top=0x7f0706a3;

        public static int mtrl_calendar_landscape_header_width=0x7f0706a4;

        public static int mtrl_calendar_maximum_default_fullscreen_minor_axis=0x7f0706a5;

        public static int mtrl_calendar_month_horizontal_padding=0x7f0706a6;

        public static int mtrl_calendar_month_vertical_padding=0x7f0706a7;

        public static int mtrl_calendar_navigation_bottom_padding=0x7f0706a8;

        public static int mtrl_calendar_navigation_height=0x7f0706a9;

        public static int mtrl_calendar_navigation_top_padding=0x7f0706aa;

        public static int mtrl_calendar_pre_l_text_clip_padding=0x7f0706ab;

        public static int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131166892;

        public static int mtrl_calendar_selection_text_baseline_to_bottom = 2131166893;

        public static int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131166894;

        public static int mtrl_calendar_selection_text_baseline_to_top = 2131166895;

        public static int mtrl_calendar_text_input_padding_top = 2131166896;

        public static int mtrl_calendar_title_baseline_to_top = 2131166897;

        public static int mtrl_calendar_title_baseline_to_top_fullscreen = 2131166898;

        public static int mtrl_calendar_year_corner = 2131166899;

        public static int mtrl_calendar_year_height = 2131166900;

        public static int mtrl_calendar_year_horizontal_padding = 2131166901;

        public static int mtrl_calendar_year_vertical_padding = 2131166902;

        public static int mtrl_calendar_year_width = 2131166903;

        public static int mtrl_card_checked_icon_margin = 2131166904;

        public static int mtrl_card_checked_icon_size = 2131166905;

        public static int mtrl_card_corner_radius = 2131166906;

        public static int mtrl_card_dragged_z = 2131166907;

        public static int mtrl_card_elevation = 2131166908;

        public static int mtrl_card_spacing = 2131166909;

        public static int mtrl_chip_pressed_translation_z = 2131166910;

        public static int mtrl_chip_text_size = 2131166911;

        public static int mtrl_exposed_dropdown_menu_popup_elevation = 2131166912;

        public static int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131166913;

        public static int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131166914;

        public static int mtrl_extended_fab_bottom_padding = 2131166915;

        public static int mtrl_extended_fab_disabled_elevation = 2131166916;

        public static int mtrl_extended_fab_disabled_translation_z = 2131166917;

        public static int mtrl_extended_fab_elevation = 2131166918;

        public static int mtrl_extended_fab_end_padding = 2131166919;

        public static int mtrl_extended_fab_end_padding_icon = 2131166920;

        public static int mtrl_extended_fab_icon_size = 2131166921;

        public static int mtrl_extended_fab_icon_text_spacing = 2131166922;

        public static int mtrl_extended_fab_min_height = 2131166923;

        public static int mtrl_extended_fab_min_width = 2131166924;

        public static int mtrl_extended_fab_start_padding = 2131166925;

        public static int mtrl_extended_fab_start_padding_icon = 2131166926;

        public static int mtrl_extended_fab_top_padding = 2131166927;

        public static int mtrl_extended_fab_translation_z_base = 2131166928;

        public static int mtrl_extended_fab_translation_z_hovered_focused = 2131166929;

        public static int mtrl_extended_fab_translation_z_pressed = 2131166930;

        public static int mtrl_fab_elevation = 2131166931;

        public static int mtrl_fab_min_touch_target = 2131166932;

        public static int mtrl_fab_translation_z_hovered_focused = 2131166933;

        public static int mtrl_fab_translation_z_pressed = 2131166934;

        public static int mtrl_high_ripple_default_alpha = 2131166935;

        public static int mtrl_high_ripple_focused_alpha = 2131166936;

        public static int mtrl_high_ripple_hovered_alpha = 2131166937;

        public static int mtrl_high_ripple_pressed_alpha = 2131166938;

        public static int mtrl_low_ripple_default_alpha = 2131166939;

        public static int mtrl_low_ripple_focused_alpha = 2131166940;

        public static int mtrl_low_ripple_hovered_alpha = 2131166941;

        public static int mtrl_low_ripple_pressed_alpha = 2131166942;

        public static int mtrl_min_touch_target_size = 2131166943;

        public static int mtrl_navigation_bar_item_default_icon_size = 2131166944;

        public static int mtrl_navigation_bar_item_default_margin = 2131166945;

        public static int mtrl_navigation_elevation = 2131166946;

        public static int mtrl_navigation_item_horizontal_padding = 2131166947;

        public static int mtrl_navigation_item_icon_padding = 2131166948;

        public static int mtrl_navigation_item_icon_size = 2131166949;

        public static int mtrl_navigation_item_shape_horizontal_margin = 2131166950;

        public static int mtrl_navigation_item_shape_vertical_margin = 2131166951;

        public static int mtrl_navigation_rail_active_text_size = 2131166952;

        public static int mtrl_navigation_rail_compact_width = 2131166953;

        public static int mtrl_navigation_rail_default_width = 2131166954;

        public static int mtrl_navigation_rail_elevation = 2131166955;

        public static int mtrl_navigation_rail_icon_margin = 2131166956;

        public static int mtrl_navigation_rail_icon_size = 2131166957;

        public static int mtrl_navigation_rail_margin = 2131166958;

        public static int mtrl_navigation_rail_text_bottom_margin = 2131166959;

        public static int mtrl_navigation_rail_text_size = 2131166960;

        public static int mtrl_progress_circular_inset = 2131166961;

        public static int mtrl_progress_circular_inset_extra_small = 2131166962;

        public static int mtrl_progress_circular_inset_medium = 2131166963;

        public static int mtrl_progress_circular_inset_small = 2131166964;

        public static int mtrl_progress_circular_radius = 2131166965;

        public static int mtrl_progress_circular_size = 2131166966;

        public static int mtrl_progress_circular_size_extra_small = 2131166967;

        public static int mtrl_progress_circular_size_medium = 2131166968;

        public static int mtrl_progress_circular_size_small = 2131166969;

        public static int mtrl_progress_circular_track_thickness_extra_small = 2131166970;

        public static int mtrl_progress_circular_track_thickness_medium = 2131166971;

        public static int mtrl_progress_circular_track_thickness_small = 2131166972;

        public static int mtrl_progress_indicator_full_rounded_corner_radius = 2131166973;

        public static int mtrl_progress_track_thickness = 2131166974;

        public static int mtrl_shape_corner_size_large_component = 2131166975;

        public static int mtrl_shape_corner_size_medium_component = 2131166976;

        public static int mtrl_shape_corner_size_small_component = 2131166977;

        public static int mtrl_slider_halo_radius = 2131166978;

        public static int mtrl_slider_label_padding = 2131166979;

        public static int mtrl_slider_label_radius = 2131166980;

        public static int mtrl_slider_label_square_side = 2131166981;

        public static int mtrl_slider_thumb_elevation = 2131166982;

        public static int mtrl_slider_thumb_radius = 2131166983;

        public static int mtrl_slider_tick_min_spacing = 2131166984;

        public static int mtrl_slider_tick_radius = 2131166985;

        public static int mtrl_slider_track_height = 2131166986;

        public static int mtrl_slider_track_side_padding = 2131166987;

        public static int mtrl_slider_widget_height = 2131166988;

        public static int mtrl_snackbar_action_text_color_alpha = 2131166989;

        public static int mtrl_snackbar_background_corner_radius = 2131166990;

        public static int mtrl_snackbar_background_overlay_color_alpha = 2131166991;

        public static int mtrl_snackbar_margin = 2131166992;

        public static int mtrl_snackbar_message_margin_horizontal = 2131166993;

        public static int mtrl_snackbar_padding_horizontal = 2131166994;

        public static int mtrl_switch_text_padding = 2131166995;

        public static int mtrl_switch_thumb_elevation = 2131166996;

        public static int mtrl_switch_thumb_icon_size = 2131166997;

        public static int mtrl_switch_thumb_size = 2131166998;

        public static int mtrl_switch_track_height = 2131166999;

        public static int mtrl_switch_track_width = 2131167000;

        public static int mtrl_textinput_box_corner_radius_medium = 2131167001;

        public static int mtrl_textinput_box_corner_radius_small = 2131167002;

        public static int mtrl_textinput_box_label_cutout_padding = 2131167003;

        public static int mtrl_textinput_box_stroke_width_default = 2131167004;

        public static int mtrl_textinput_box_stroke_width_focused = 2131167005;

        public static int mtrl_textinput_counter_margin_start = 2131167006;

        public static int mtrl_textinput_end_icon_margin_start = 2131167007;

        public static int mtrl_textinput_outline_box_expanded_padding = 2131167008;

        public static int mtrl_textinput_start_icon_margin_end = 2131167009;

        public static int mtrl_toolbar_default_height = 2131167010;

        public static int mtrl_tooltip_arrowSize = 2131167011;

        public static int mtrl_tooltip_cornerSize = 2131167012;

        public static int mtrl_tooltip_minHeight = 2131167013;

        public static int mtrl_tooltip_minWidth = 2131167014;

        public static int mtrl_tooltip_padding = 2131167015;

        public static int mtrl_transition_shared_axis_slide_distance = 2131167016;

        public static int notification_action_icon_size = 2131167017;

        public static int notification_action_text_size = 2131167018;

        public static int notification_big_circle_margin = 2131167019;

        public static int notification_content_margin_start = 2131167020;

        public static int notification_large_icon_height = 2131167021;

        public static int notification_large_icon_width = 2131167022;

        public static int notification_main_column_padding_top = 2131167023;

        public static int notification_media_narrow_margin = 2131167024;

        public static int notification_right_icon_size = 2131167025;

        public static int notification_right_side_padding_top = 2131167026;

        public static int notification_small_icon_background_padding = 2131167027;

        public static int notification_small_icon_size_as_large = 2131167028;

        public static int notification_subtext_size = 2131167029;

        public static int notification_top_pad = 2131167030;

        public static int notification_top_pad_large_text = 2131167031;

        public static int pb_default_stroke_width = 2131167032;

        public static int picker_column_horizontal_padding = 2131167033;

        public static int picker_item_height = 2131167034;

        public static int picker_item_spacing = 2131167035;

        public static int picker_separator_horizontal_padding = 2131167036;

        public static int pinpicker_text_size = 2131167037;

        public static int player_height_normal = 2131167038;

        public static int tooltip_corner_radius = 2131167040;

        public static int tooltip_horizontal_padding = 2131167041;

        public static int tooltip_margin = 2131167042;

        public static int tooltip_precise_anchor_extra_offset = 2131167043;

        public static int tooltip_precise_anchor_threshold = 2131167044;

        public static int tooltip_vertical_padding = 2131167045;

        public static int tooltip_y_offset_non_touch = 2131167046;

        public static int tooltip_y_offset_touch = 2131167047;

        public static int top10_hero_height = 2131167048;

        public static int top10_overview_line_height = 2131167049;

        public static int top10_poster_h = 2131167050;

        public static int top10_poster_w = 2131167051;

        public static int top10_rating_text = 2131167052;

        public static int top10_row_min_height = 2131167053;

        public static int top10_subtitle_line_height = 2131167054;

        public static int top10_title_line_height = 2131167055;

        public static int top10_title_text = 2131167056;
  }

  public static final class drawable {
    private drawable() {}

        public static int account_icon = 2131230840;

        public static int apifutebol = 2131230841;

        public static int background_gradient = 2131230844;

        public static int banner = 2131230845;

        public static int baseline_backspace_24 = 2131230846;

        public static int baseline_exit_to_app_24 = 2131230847;

        public static int baseline_wifi_24 = 2131230848;

        public static int bg_alert = 2131230849;

        public static int bg_button_primary = 2131230850;

        public static int bg_button_rounded = 2131230851;

        public static int bg_button_secondary = 2131230852;

        public static int bg_button_selector = 2131230853;

        public static int bg_card_focused = 2131230854;

        public static int bg_card_rounded = 2131230855;

        public static int bg_card_selector = 2131230856;

        public static int bg_categoria = 2131230857;

        public static int bg_categoria_normal = 2131230858;

        public static int bg_categoria_selecionada = 2131230859;

        public static int bg_circle_button = 2131230860;

        public static int bg_epg_overlay = 2131230861;

        public static int bg_esportes = 2131230862;

        public static int bg_focus_border = 2131230863;

        public static int bg_futebol = 2131230864;

        public static int bg_glass = 2131230865;

        public static int bg_glass_button = 2131230866;

        public static int bg_glass_buttons = 2131230867;

        public static int bg_glass_morph = 2131230868;

        public static int bg_glass_morphism = 2131230869;

        public static int bg_glass_vencimento = 2131230870;

        public static int bg_input_dark = 2131230871;

        public static int bg_input_rounded = 2131230872;

        public static int bg_kid = 2131230873;

        public static int bg_live_badge = 2131230874;

        public static int bg_match_time = 2131230875;

        public static int bg_menu = 2131230876;

        public static int bg_menu_left = 2131230877;

        public static int bg_modern_gradient = 2131230878;

        public static int bg_qr_code = 2131230879;

        public static int bg_rating_badge = 2131230880;

        public static int bg_recent_badge = 2131230881;

        public static int bg_title_overlay = 2131230882;

        public static int bg_user_box = 2131230883;

        public static int bg_user_info = 2131230884;

        public static int bg_view = 2131230885;

        public static int bg_weather_time = 2131230886;

        public static int bgapp_item_focused = 2131230887;

        public static int bgapp_item_normal = 2131230888;

        public static int botao_assistir_focado = 2131230889;

        public static int botao_assistir_normal = 2131230890;

        public static int botao_assistir_pressionado = 2131230891;

        public static int botao_assistir_selector = 2131230892;

        public static int botao_focado = 2131230893;

        public static int botao_foco_selector = 2131230894;

        public static int botao_normal = 2131230895;

        public static int botao_pressionado = 2131230896;

        public static int botao_renovar_selector = 2131230897;

        public static int botao_selector = 2131230898;

        public static int botao_selector_pagamento = 2131230899;

        public static int botao_selector_recarregar = 2131230900;

        public static int btgvip = 2131230901;

        public static int btn_login_selector = 2131230906;

        public static int button_focused = 2131230911;

        public static int button_normal = 2131230912;

        public static int button_primary = 2131230913;

        public static int button_primary_background = 2131230914;

        public static int button_primary_selector = 2131230915;

        public static int button_secondary = 2131230916;

        public static int button_secondary_background = 2131230917;

        public static int button_secondary_selector = 2131230918;

        public static int button_selector = 2131230919;

        public static int campo_fut = 2131230920;

        public static int change_m3u_icon = 2131230921;

        public static int d = 2131230922;

        public static int dialog_background = 2131230928;

        public static int edit_text_background = 2131230929;

        public static int edit_text_selector = 2131230930;

        public static int estrelas = 2131230931;

        public static int filmes_acivity = 2131231011;

        public static int focused_item_live_fragmente = 2131231012;

        public static int fullscreen = 2131231013;

        public static int fundo = 2131231014;

        public static int futbol = 2131231015;

        public static int gradient_overlay = 2131231016;

        public static int hero_card_focus = 2131231017;

        public static int hero_dark_gradient = 2131231018;

        public static int hero_right_gradient = 2131231019;

        public static int history = 2131231020;

        public static int ic_arrow_back = 2131231021;

        public static int ic_arrow_back_focused = 2131231023;

        public static int ic_arrow_back_pressed = 2131231024;

        public static int ic_arrow_left = 2131231025;

        public static int ic_arrow_right = 2131231026;

        public static int ic_check = 2131231033;

        public static int ic_close = 2131231036;

        public static int ic_connections = 2131231037;

        public static int ic_culturais = 2131231038;

        public static int ic_default = 2131231039;

        public static int ic_dns = 2131231040;

        public static int ic_error = 2131231041;

        public static int ic_exit_to_app = 2131231042;

        public static int ic_favorite = 2131231043;

        public static int ic_favorite_border = 2131231044;

        public static int ic_filter = 2131231045;

        public static int ic_forward_10 = 2131231046;

        public static int ic_fullscreen = 2131231047;

        public static int ic_info = 2131231048;

        public static int ic_launcher_background = 2131231050;

        public static int ic_launcher_foreground = 2131231051;

        public static int ic_live_tv = 2131231052;

        public static int ic_loading = 2131231053;

        public static int ic_lock_login = 2131231054;

        public static int ic_logout = 2131231055;

        public static int ic_movie = 2131231059;

        public static int ic_notify_fliter = 2131231064;

        public static int ic_notify_message = 2131231065;

        public static int ic_notify_personal = 2131231066;

        public static int ic_notify_records = 2131231067;

        public static int ic_notify_search = 2131231068;

        public static int ic_pause = 2131231069;

        public static int ic_placeholder = 2131231070;

        public static int ic_play = 2131231071;

        public static int ic_play_arrow = 2131231072;

        public static int ic_qrcode = 2131231073;

        public static int ic_reload = 2131231074;

        public static int ic_replay_10 = 2131231075;

        public static int ic_reset = 2131231076;

        public static int ic_search = 2131231077;

        public static int ic_search_empty = 2131231079;

        public static int ic_settings = 2131231080;

        public static int ic_shortcut_live_search = 2131231081;

        public static int ic_soccer_ball = 2131231082;

        public static int ic_sports = 2131231083;

        public static int ic_star = 2131231084;

        public static int ic_tv = 2131231085;

        public static int ic_user = 2131231086;

        public static int ic_user_circle = 2131231087;

        public static int ic_user_login = 2131231088;

        public static int ic_volume_up = 2131231089;

        public static int ic_warning = 2131231090;

        public static int ic_weather_cloudy = 2131231091;

        public static int ic_weather_rainy = 2131231092;

        public static int ic_weather_snowy = 2131231093;

        public static int ic_weather_storm = 2131231094;

        public static int ic_weather_sunny = 2131231095;

        public static int ic_wifi = 2131231096;

        public static int icon_account_photo = 2131231097;

        public static int icon_account_security = 2131231098;

        public static int icon_free_more = 2131231099;

        public static int icon_function_about = 2131231100;

        public static int icon_function_clean = 2131231101;

        public static int icon_function_cr_switch_close = 2131231102;

        public static int icon_function_feedback = 2131231103;

        public static int icon_function_help_center = 2131231104;

        public static int icon_function_lock = 2131231105;

        public static int icon_function_play_setting = 2131231106;

        public static int icon_function_upgrade = 2131231107;

        public static int icon_home_vip = 2131231108;

        public static int icon_info_back = 2131231109;

        public static int icon_info_exit = 2131231110;

        public static int icon_info_fast = 2131231111;

        public static int icon_info_infobar = 2131231112;

        public static int icon_info_ok = 2131231113;

        public static int icon_navigation_title_kids = 2131231114;

        public static int icon_series = 2131231115;

        public static int icon_status_pause = 2131231116;

        public static int icon_white_vs = 2131231117;

        public static int imgslc = 2131231118;

        public static int input_login_background = 2131231119;

        public static int item_background_barra = 2131231120;

        public static int item_background_selector = 2131231121;

        public static int item_background_selector_categoria = 2131231122;

        public static int item_canal_background = 2131231123;

        public static int item_categoria_background = 2131231124;

        public static int itemapp_background_selector = 2131231125;

        public static int iv_downloading = 2131231126;

        public static int kids = 2131231127;

        public static int kids_item_focused_bg = 2131231128;

        public static int kids_item_normal_bg = 2131231129;

        public static int live_channel_back = 2131231130;

        public static int live_ic_info_block = 2131231131;

        public static int live_ic_info_fav = 2131231132;

        public static int live_ic_info_menu = 2131231133;

        public static int live_ic_info_prev = 2131231134;

        public static int live_ic_info_sort = 2131231135;

        public static int live_search_bg_result = 2131231136;

        public static int live_tab_channel = 2131231137;

        public static int live_tab_fav = 2131231138;

        public static int live_tab_search = 2131231139;

        public static int loaddown_icon = 2131231140;

        public static int loader = 2131231141;

        public static int loadfilme = 2131231142;

        public static int loading_animation = 2131231143;

        public static int logo = 2131231144;

        public static int logo_futebol = 2131231145;

        public static int logo_placeholder = 2131231146;

        public static int logoanimes = 2131231147;

        public static int logocanais = 2131231148;

        public static int logoesportes = 2131231149;

        public static int logofilmes = 2131231150;

        public static int logofut = 2131231151;

        public static int logoseries = 2131231152;

        public static int menu_top = 2131231183;

        public static int modal_background = 2131231184;

        public static int modal_user_background = 2131231185;

        public static int movie_icon = 2131231186;

        public static int mplay_tv_app_ic_home_white = 2131231187;

        public static int mplay_tv_app_ic_live = 2131231188;

        public static int mplay_tv_app_ic_movies_white = 2131231189;

        public static int mplay_tv_app_ic_series_white = 2131231190;

        public static int mplay_tv_app_ic_settings_white = 2131231191;

        public static int netflixlogo = 2131231230;

        public static int placeholder = 2131231244;

        public static int placeholder_image = 2131231245;

        public static int plataforma_apple = 2131231246;

        public static int plataforma_disney = 2131231247;

        public static int plataforma_globo = 2131231248;

        public static int plataforma_netflix = 2131231249;

        public static int plataforma_prime = 2131231250;

        public static int plataforma_start = 2131231251;

        public static int player_background_selector = 2131231252;

        public static int player_selected_border = 2131231253;

        public static int profile = 2131231254;

        public static int qr_code_background = 2131231255;

        public static int radio_selector = 2131231256;

        public static int reload_icon = 2131231257;

        public static int renovar = 2131231258;

        public static int rounded_background = 2131231259;

        public static int rounded_corners = 2131231260;

        public static int search = 2131231261;

        public static int selector_arrow_back = 2131231262;

        public static int selector_home_navigation = 2131231263;

        public static int selector_home_notifi = 2131231264;

        public static int selector_plataforma = 2131231265;

        public static int selector_profile_button = 2131231266;

        public static int selector_simple_border = 2131231267;

        public static int selector_vector = 2131231268;

        public static int spinner_background = 2131231269;

        public static int spinner_selector = 2131231270;

        public static int sports = 2131231271;

        public static int tv_icon = 2131231275;

        public static int uni_renbelio = 2131231276;

        public static int user = 2131231277;

        public static int venc = 2131231278;

        public static int wifi = 2131231279;
  }
}

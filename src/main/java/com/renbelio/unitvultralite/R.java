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
  }
}

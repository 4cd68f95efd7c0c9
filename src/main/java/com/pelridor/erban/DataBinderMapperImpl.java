/*
 * Maps inflated Android layouts to their data-binding classes for the androidx data-binding
 * runtime. A layout id is first narrowed to a dense index from 1 to 104 through layoutIndexById.
 * getDataBinder then splits that index into blocks of 50 and passes it to one of three
 * createBindingGroup methods, which check the root view's tag string and construct the matching
 * binding class. getLayoutId goes the other way, from tag string back to layout id, through the
 * map in LayoutTagLookup. The index constants, the sparse array, the group switches and the tag
 * map must all list the same layouts to stay in step.
 */
package com.pelridor.erban;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelridor.erban.binding.LoginBindingImpl;
import com.pelridor.erban.binding.GuildBindingImpl;
import com.pelridor.erban.binding.AdapterFootprintListItemBinding;
import com.pelridor.erban.binding.AdapterRoomSettingItemBinding;
import com.pelridor.erban.binding.FragmentMallNumberBinding;
import com.pelridor.erban.binding.VipExpiredBindingImpl;
import com.pelridor.erban.binding.AboutActivityBinding;
import com.pelridor.erban.binding.RecyclerEmptyBinding;
import com.pelridor.erban.binding.ActivitySupportListBinding;
import com.pelridor.erban.binding.HomeRoomItemBindingImpl;
import com.pelridor.erban.binding.MemberRightItemBindingImpl;
import com.pelridor.erban.binding.ShopListBinding;
import com.pelridor.erban.binding.ReportEditBinding;
import com.pelridor.erban.binding.ViewModelItemBindingImpl;
import com.pelridor.erban.binding.FeedbackActivityBindingImpl;
import com.pelridor.erban.binding.ActivityOpenMemberBinding;
import com.pelridor.erban.binding.ActivityUserInfoBinding;
import com.pelridor.erban.binding.AdapterHotRoomsBindingImpl;
import com.pelridor.erban.binding.RoomListBinding;
import com.pelridor.erban.binding.UserProfileBinding;
import com.pelridor.erban.binding.RoomBgBinding;
import com.pelridor.erban.binding.CpLoveItemBinding;
import com.pelridor.erban.binding.ActivityDetailsBindingImpl;
import com.pelridor.erban.binding.MusicBoxBinding;
import com.pelridor.erban.binding.ActivityMemberPrivilegeBinding;
import com.pelridor.erban.binding.ActivityUserInfoV2Binding;
import com.pelridor.erban.binding.AdapterMallNumberItemLayoutBinding;
import com.pelridor.erban.binding.DialogBuyNumberSuccessBinding;
import com.pelridor.erban.binding.FragmentMemberBinding;
import com.pelridor.erban.binding.RoomBgCustomBindingImpl;
import com.pelridor.erban.binding.CpInfoBinding;
import com.pelridor.erban.binding.AddUserBinding;
import com.pelridor.erban.binding.ActivityMemberV1BindingImpl;
import com.pelridor.erban.binding.AvatarItemBinding;
import com.pelridor.erban.binding.RefreshListBinding;
import com.pelridor.erban.binding.VipMemberRightBinding;
import com.pelridor.erban.binding.RoomBgListBindingImpl;
import com.pelridor.erban.binding.MallItemBinding;
import com.pelridor.erban.binding.WebPageBinding;
import com.pelridor.erban.binding.ActivityMyActivityBinding;
import com.pelridor.erban.binding.ReportInfoBindingImpl;
import com.pelridor.erban.binding.FindListFragmentBinding;
import com.pelridor.erban.binding.RoomItemBinding;
import com.pelridor.erban.binding.RoomFragmentBindingImpl;
import com.pelridor.erban.binding.LayoutRoomHotItemBindingImpl;
import com.pelridor.erban.binding.RecordBinding;
import com.pelridor.erban.binding.ChargeMenuBinding;
import com.pelridor.erban.binding.CountryItemBindingImpl;
import com.pelridor.erban.binding.ReportPicBinding;
import com.pelridor.erban.binding.RoomMainBindingImpl;
import com.pelridor.erban.binding.CpRelationBinding;
import com.pelridor.erban.binding.RoomTopBarBinding;
import com.pelridor.erban.binding.UserInfoItemBinding;
import com.pelridor.erban.binding.ActivityBanMicListBinding;
import com.pelridor.erban.binding.ActivityReleaseActivityBinding;
import com.pelridor.erban.binding.AdapterDaySignItemLayoutBinding;
import com.pelridor.erban.binding.AdapterRoomActivityListItemLayoutBinding;
import com.pelridor.erban.binding.FragmentCountryListBinding;
import com.pelridor.erban.binding.CpDetailBinding;
import com.pelridor.erban.binding.HotRoomBindingImpl;
import com.pelridor.erban.binding.LayoutUserinfoItemBinding;
import com.pelridor.erban.binding.ActivityCpListBinding;
import com.pelridor.erban.binding.ActivityReportBindingImpl;
import com.pelridor.erban.binding.AdapterDialogReportItemBinding;
import com.pelridor.erban.binding.AdapterRoomActivityListItemLayoutV1Binding;
import com.pelridor.erban.binding.FindHomeBinding;
import com.pelridor.erban.binding.CpRuleDialogBinding;
import com.pelridor.erban.binding.RoomMoreBinding;
import com.pelridor.erban.binding.LayoutUserinfoItemV2Binding;
import com.pelridor.erban.binding.RoomEditBindingImpl;
import com.pelridor.erban.binding.ActivityRoomActivityBindingImpl;
import com.pelridor.erban.binding.AdapterFindCountryItemLayoutBindingImpl;
import com.pelridor.erban.binding.AdapterRoomMoreItemBinding;
import com.pelridor.erban.binding.FootprintBindingImpl;
import com.pelridor.erban.binding.VipHeaderBindingImpl;
import com.pelridor.erban.binding.FragmentRoomPkSelectGiftBinding;
import com.pelridor.erban.binding.UserItemBindingImpl;
import com.pelridor.erban.binding.FeedbackBinding;
import com.pelridor.erban.binding.AdapterFindListItemBindingImpl;
import com.pelridor.erban.binding.GiftItemBindingImpl;
import com.pelridor.erban.binding.UserLevelBindingImpl;
import com.pelridor.erban.binding.FragmentNumberDialogBinding;
import com.pelridor.erban.binding.RoomSettingBaseBindingImpl;
import com.pelridor.erban.binding.NewUserItemBinding;
import com.pelridor.erban.binding.ActivityFirstCountryRoomBinding;
import com.pelridor.erban.binding.ActivityRoomBinding;
import com.pelridor.erban.binding.AdapterFindListItemV1Binding;
import com.pelridor.erban.binding.AdapterPkOngoItemBinding;
import com.pelridor.erban.binding.HotFragmentBinding;
import com.pelridor.erban.binding.FragmentPkDialogBindingImpl;
import com.pelridor.erban.binding.FragmentSignDialogBinding;
import com.pelridor.erban.binding.TabInfoItemBinding;
import com.pelridor.erban.binding.ActivityFootprintBindingImpl;
import com.pelridor.erban.databinding.ActivityRoomPkBinding;
import com.pelridor.erban.binding.AdapterFootprintListItem2BindingImpl;
import com.pelridor.erban.binding.AdapterRoomPkWaitItemBinding;
import com.pelridor.erban.binding.FragmentInviteAwardBinding;
import com.pelridor.erban.binding.FragmentPkGiftListBinding;
import com.pelridor.erban.binding.VipBuySuccessBinding;
import com.pelridor.erban.binding.RoomEditThemeItemBinding;
import com.pelridor.erban.binding.DtOperationBinding;
import com.pelridor.erban.binding.AdapterOfficialActivityListItemLayoutBinding;
import com.pelridor.erban.binding.RoomPkBinding;
import com.pelridor.erban.binding.FragmentRoomBgBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends DataBinderMapper, so the androidx runtime can ask it for a binding by layout id and for
 * a layout id by tag string. It has no instance fields, so every instance gives the same answers,
 * and all of them come from the static tables below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Dense 1-based indices, one per bound layout, numbered 1 through 104 without gaps. Zero is
     * left unused because SparseIntArray.get returns 0 for a missing key, so an index of 0 means
     * the layout id is not in the table. The value also picks the group method: index i goes to
     * block (i - 1) / 50, so 1 to 50 land in createBindingGroup1, 51 to 100 in createBindingGroup2
     * and 101 to 104 in createBindingGroup3.
     */
    private static final int LAYOUT_ACTIVITYABOUTUS = 1;
    private static final int LAYOUT_ACTIVITYACCOUNTCANCELLATION = 2;
    private static final int LAYOUT_ACTIVITYACTIVITYDETAILS = 3;
    private static final int LAYOUT_ACTIVITYADDMUSICLIST = 4;
    private static final int LAYOUT_ACTIVITYADDINFO = 5;
    private static final int LAYOUT_ACTIVITYALPHAWEBVIEW = 6;
    private static final int LAYOUT_ACTIVITYAUDIORECORD = 7;
    private static final int LAYOUT_ACTIVITYBANMICLIST = 8;
    private static final int LAYOUT_ACTIVITYCPLIST = 9;
    private static final int LAYOUT_ACTIVITYEDITROOM = 10;
    private static final int LAYOUT_ACTIVITYFEEDBACK = 11;
    private static final int LAYOUT_ACTIVITYFIRSTCOUNTRYROOM = 12;
    private static final int LAYOUT_ACTIVITYFOOTPRINT = 13;
    private static final int LAYOUT_ACTIVITYFORGETPSW = 14;
    private static final int LAYOUT_ACTIVITYLOCALMUSICLIST = 15;
    private static final int LAYOUT_ACTIVITYMEMBER = 16;
    private static final int LAYOUT_ACTIVITYMEMBERPRIVILEGE = 17;
    private static final int LAYOUT_ACTIVITYMEMBERV1 = 18;
    private static final int LAYOUT_ACTIVITYMYACTIVITY = 19;
    private static final int LAYOUT_ACTIVITYMYWALLET = 20;
    private static final int LAYOUT_ACTIVITYRELEASEACTIVITY = 21;
    private static final int LAYOUT_ACTIVITYREPORT = 22;
    private static final int LAYOUT_ACTIVITYROOM = 23;
    private static final int LAYOUT_ACTIVITYROOMACTIVITY = 24;
    private static final int LAYOUT_ACTIVITYROOMBG = 25;
    /**
     * Index 26 falls in the first block because (26 - 1) / 50 = 0, so its case is in
     * createBindingGroup1 and not in either later group.
     */
    private static final int LAYOUT_ACTIVITYROOMPK = 26;
    private static final int LAYOUT_ACTIVITYSETTING = 27;
    private static final int LAYOUT_ACTIVITYSUPPORTLIST = 28;
    private static final int LAYOUT_ACTIVITYUSERINFO = 29;
    private static final int LAYOUT_ACTIVITYUSERINFOV2 = 30;
    private static final int LAYOUT_ADAPTERACTIVITYSUPPORTERLISTITEMLAYOUT = 31;
    private static final int LAYOUT_ADAPTERBANMICLISTITEM = 32;
    private static final int LAYOUT_ADAPTERCOUNTRYLISTITEMLAYOUT = 33;
    private static final int LAYOUT_ADAPTERDAYSIGNITEMLAYOUT = 34;
    private static final int LAYOUT_ADAPTERDIALOGREPORTITEM = 35;
    private static final int LAYOUT_ADAPTERFINDCOUNTRYITEMLAYOUT = 36;
    private static final int LAYOUT_ADAPTERFINDLISTITEM = 37;
    private static final int LAYOUT_ADAPTERFINDLISTITEMV1 = 38;
    private static final int LAYOUT_ADAPTERFOOTPRINTLISTITEM = 39;
    private static final int LAYOUT_ADAPTERFOOTPRINTLISTITEM2 = 40;
    private static final int LAYOUT_ADAPTERHOTLISTITEM = 41;
    private static final int LAYOUT_ADAPTERHOTROOMS = 42;
    private static final int LAYOUT_ADAPTERMALLNUMBERITEMLAYOUT = 43;
    private static final int LAYOUT_ADAPTEROFFICIALACTIVITYLISTITEMLAYOUT = 44;
    private static final int LAYOUT_ADAPTERREPORTITEM = 45;
    private static final int LAYOUT_ADAPTERREPORTPICITEM = 46;
    private static final int LAYOUT_ADAPTERROOMACTIVITYLISTITEMLAYOUT = 47;
    private static final int LAYOUT_ADAPTERROOMACTIVITYLISTITEMLAYOUTV1 = 48;
    private static final int LAYOUT_ADAPTERROOMMOREITEM = 49;
    /**
     * Index 50 is the last one in the first block: (50 - 1) / 50 = 49 / 50 = 0. Index 51 on the
     * next line gives (51 - 1) / 50 = 1, so it moves to createBindingGroup2.
     */
    private static final int LAYOUT_ADAPTERROOMPKGIFTITEM = 50;
    /**
     * First index of the second block. Its case therefore lives in createBindingGroup2, even
     * though the layout sits next to the group-one adapter layouts in name order.
     */
    private static final int LAYOUT_ADAPTERROOMPKONGOITEM = 51;
    private static final int LAYOUT_ADAPTERROOMPKWAITITEM = 52;
    private static final int LAYOUT_ADAPTERROOMSETTINGITEM = 53;
    private static final int LAYOUT_ADAPTERVIPITEMLAYOUT = 54;
    private static final int LAYOUT_COUNTRYROOMLISTFRAGMENT = 55;
    private static final int LAYOUT_DIALOGBUYNUMBERSUCCESS = 56;
    private static final int LAYOUT_FRAGMENTACTIVITYITEM = 57;
    private static final int LAYOUT_FRAGMENTACTIVITYRELEASEITEM = 58;
    private static final int LAYOUT_FRAGMENTAVROOMGAME = 59;
    private static final int LAYOUT_FRAGMENTCOUNTRYLIST = 60;
    private static final int LAYOUT_FRAGMENTFINDNEW = 61;
    private static final int LAYOUT_FRAGMENTFOOTPRINTITEM = 62;
    private static final int LAYOUT_FRAGMENTGRADENEWRULE = 63;
    private static final int LAYOUT_FRAGMENTHOT = 64;
    private static final int LAYOUT_FRAGMENTINVITEAWARD = 65;
    private static final int LAYOUT_FRAGMENTMALLNUMBER = 66;
    private static final int LAYOUT_FRAGMENTMALLK = 67;
    private static final int LAYOUT_FRAGMENTMENEWBLUE = 68;
    private static final int LAYOUT_FRAGMENTMEMBER = 69;
    private static final int LAYOUT_FRAGMENTMEMBERV1 = 70;
    private static final int LAYOUT_FRAGMENTMINERECORD = 71;
    private static final int LAYOUT_FRAGMENTMYCPDIALOG = 72;
    private static final int LAYOUT_FRAGMENTMYCPDIALOGV2 = 73;
    private static final int LAYOUT_FRAGMENTMYCPRULEDIALOG = 74;
    private static final int LAYOUT_FRAGMENTNEWUSERACTIVITY = 75;
    private static final int LAYOUT_FRAGMENTNUMBERDIALOG = 76;
    private static final int LAYOUT_FRAGMENTPKDIALOG = 77;
    private static final int LAYOUT_FRAGMENTPKGIFTLIST = 78;
    private static final int LAYOUT_FRAGMENTPKMAIN = 79;
    private static final int LAYOUT_FRAGMENTREPORTDIALOG = 80;
    private static final int LAYOUT_FRAGMENTROOM = 81;
    private static final int LAYOUT_FRAGMENTROOMBG = 82;
    private static final int LAYOUT_FRAGMENTROOMBGCUSTOM = 83;
    private static final int LAYOUT_FRAGMENTROOMBGITEM = 84;
    private static final int LAYOUT_FRAGMENTROOMHEADER = 85;
    private static final int LAYOUT_FRAGMENTROOMHOT = 86;
    private static final int LAYOUT_FRAGMENTROOMMORE = 87;
    private static final int LAYOUT_FRAGMENTROOMPKSELECTGIFT = 88;
    private static final int LAYOUT_FRAGMENTROOMSETTING = 89;
    private static final int LAYOUT_FRAGMENTSIGNDIALOG = 90;
    private static final int LAYOUT_FRAGMENTVIPBUYSUCCESS = 91;
    private static final int LAYOUT_FRAGMENTVIPEXPIREDDIALOG = 92;
    private static final int LAYOUT_FRAGMENTVIPITEM = 93;
    private static final int LAYOUT_LAYOUTCPLISTITEM = 94;
    private static final int LAYOUT_LAYOUTCPLISTITEMV2 = 95;
    private static final int LAYOUT_LAYOUTMALLITEM = 96;
    private static final int LAYOUT_LAYOUTROOMHOTITEM = 97;
    private static final int LAYOUT_LAYOUTSUPPORTLISTITEM = 98;
    private static final int LAYOUT_LAYOUTUSERINFOITEM = 99;
    /**
     * Index 100 closes the second block, since (100 - 1) / 50 = 99 / 50 = 1.
     */
    private static final int LAYOUT_LAYOUTUSERINFOITEMV2 = 100;
    /**
     * Index 101 starts the third block: (101 - 1) / 50 = 2, which routes it to
     * createBindingGroup3.
     */
    private static final int LAYOUT_LISTITEMFRIEND = 101;
    private static final int LAYOUT_LISTITEMSHAREFANS = 102;
    private static final int LAYOUT_ROOMEDITTABINFOITEMLAYOUT = 103;
    /**
     * The highest index. A new layout would take 105 and, since (105 - 1) / 50 = 2, would still
     * need its case in createBindingGroup3. From index 151 on, (151 - 1) / 50 = 3, a block number
     * the switch in getDataBinder has no case for, so such a layout would get null.
     */
    private static final int LAYOUT_ROOMEDITTHEMEITEMLAYOUT = 104;

    /**
     * Keyed by layout id, valued by the dense index above. The initial capacity of 104 equals the
     * number of puts in the static block, so the array does not grow while the class is
     * initialised. Only getDataBinder reads it, and only the static block writes it.
     */
    private static final SparseIntArray layoutIndexById = new SparseIntArray(104);

    static {
        // Each put pairs one layout id with its index. SparseIntArray keeps its keys sorted by id
        // itself, so the order of these lines does not affect lookups. If two puts used the same
        // layout id, the later value would replace the earlier one. If two puts used the same
        // index, both layouts would reach one case, and its tag check would reject the layout
        // whose tag it does not expect.
        layoutIndexById.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
        layoutIndexById.put(R.layout.activity_account_cancellation, LAYOUT_ACTIVITYACCOUNTCANCELLATION);
        layoutIndexById.put(R.layout.activity_activity_details, LAYOUT_ACTIVITYACTIVITYDETAILS);
        layoutIndexById.put(R.layout.activity_add_music_list, LAYOUT_ACTIVITYADDMUSICLIST);
        layoutIndexById.put(R.layout.activity_addinfo, LAYOUT_ACTIVITYADDINFO);
        layoutIndexById.put(R.layout.activity_alpha_web_view, LAYOUT_ACTIVITYALPHAWEBVIEW);
        layoutIndexById.put(R.layout.activity_audiorecord, LAYOUT_ACTIVITYAUDIORECORD);
        layoutIndexById.put(R.layout.activity_ban_mic_list, LAYOUT_ACTIVITYBANMICLIST);
        layoutIndexById.put(R.layout.activity_cp_list, LAYOUT_ACTIVITYCPLIST);
        layoutIndexById.put(R.layout.activity_edit_room, LAYOUT_ACTIVITYEDITROOM);
        layoutIndexById.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
        layoutIndexById.put(R.layout.activity_first_country_room, LAYOUT_ACTIVITYFIRSTCOUNTRYROOM);
        layoutIndexById.put(R.layout.activity_footprint, LAYOUT_ACTIVITYFOOTPRINT);
        layoutIndexById.put(R.layout.activity_forget_psw, LAYOUT_ACTIVITYFORGETPSW);
        layoutIndexById.put(R.layout.activity_local_music_list, LAYOUT_ACTIVITYLOCALMUSICLIST);
        layoutIndexById.put(R.layout.activity_member, LAYOUT_ACTIVITYMEMBER);
        layoutIndexById.put(R.layout.activity_member_privilege, LAYOUT_ACTIVITYMEMBERPRIVILEGE);
        layoutIndexById.put(R.layout.activity_member_v1, LAYOUT_ACTIVITYMEMBERV1);
        layoutIndexById.put(R.layout.activity_my_activity, LAYOUT_ACTIVITYMYACTIVITY);
        layoutIndexById.put(R.layout.activity_my_wallet, LAYOUT_ACTIVITYMYWALLET);
        layoutIndexById.put(R.layout.activity_release_activity, LAYOUT_ACTIVITYRELEASEACTIVITY);
        layoutIndexById.put(R.layout.activity_report, LAYOUT_ACTIVITYREPORT);
        layoutIndexById.put(R.layout.activity_room, LAYOUT_ACTIVITYROOM);
        layoutIndexById.put(R.layout.activity_room_activity, LAYOUT_ACTIVITYROOMACTIVITY);
        layoutIndexById.put(R.layout.activity_room_bg, LAYOUT_ACTIVITYROOMBG);
        // activity_room_pk gets index 26. A view inflated from it is routed to
        // createBindingGroup1, and its tag must be the exact string checked in that case.
        layoutIndexById.put(R.layout.activity_room_pk, LAYOUT_ACTIVITYROOMPK);
        layoutIndexById.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
        layoutIndexById.put(R.layout.activity_support_list, LAYOUT_ACTIVITYSUPPORTLIST);
        layoutIndexById.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
        layoutIndexById.put(R.layout.activity_user_info_v2, LAYOUT_ACTIVITYUSERINFOV2);
        // First of the adapter_ layouts, at index 31. The index follows from its position in this
        // list and not from any grouping by prefix, so activity_ and adapter_ layouts share the
        // first block.
        layoutIndexById.put(R.layout.adapter_activity_supporter_list_item_layout, LAYOUT_ADAPTERACTIVITYSUPPORTERLISTITEMLAYOUT);
        layoutIndexById.put(R.layout.adapter_ban_mic_list_item, LAYOUT_ADAPTERBANMICLISTITEM);
        layoutIndexById.put(R.layout.adapter_country_list_item_layout, LAYOUT_ADAPTERCOUNTRYLISTITEMLAYOUT);
        layoutIndexById.put(R.layout.adapter_day_sign_item_layout, LAYOUT_ADAPTERDAYSIGNITEMLAYOUT);
        layoutIndexById.put(R.layout.adapter_dialog_report_item, LAYOUT_ADAPTERDIALOGREPORTITEM);
        layoutIndexById.put(R.layout.adapter_find_country_item_layout, LAYOUT_ADAPTERFINDCOUNTRYITEMLAYOUT);
        layoutIndexById.put(R.layout.adapter_find_list_item, LAYOUT_ADAPTERFINDLISTITEM);
        layoutIndexById.put(R.layout.adapter_find_list_item_v1, LAYOUT_ADAPTERFINDLISTITEMV1);
        layoutIndexById.put(R.layout.adapter_footprint_list_item, LAYOUT_ADAPTERFOOTPRINTLISTITEM);
        layoutIndexById.put(R.layout.adapter_footprint_list_item2, LAYOUT_ADAPTERFOOTPRINTLISTITEM2);
        layoutIndexById.put(R.layout.adapter_hot_list_item, LAYOUT_ADAPTERHOTLISTITEM);
        layoutIndexById.put(R.layout.adapter_hot_rooms, LAYOUT_ADAPTERHOTROOMS);
        layoutIndexById.put(R.layout.adapter_mall_number_item_layout, LAYOUT_ADAPTERMALLNUMBERITEMLAYOUT);
        layoutIndexById.put(R.layout.adapter_official_activity_list_item_layout, LAYOUT_ADAPTEROFFICIALACTIVITYLISTITEMLAYOUT);
        layoutIndexById.put(R.layout.adapter_report_item, LAYOUT_ADAPTERREPORTITEM);
        layoutIndexById.put(R.layout.adapter_report_pic_item, LAYOUT_ADAPTERREPORTPICITEM);
        layoutIndexById.put(R.layout.adapter_room_activity_list_item_layout, LAYOUT_ADAPTERROOMACTIVITYLISTITEMLAYOUT);
        layoutIndexById.put(R.layout.adapter_room_activity_list_item_layout_v1, LAYOUT_ADAPTERROOMACTIVITYLISTITEMLAYOUTV1);
        layoutIndexById.put(R.layout.adapter_room_more_item, LAYOUT_ADAPTERROOMMOREITEM);
        layoutIndexById.put(R.layout.adapter_room_pk_gift_item, LAYOUT_ADAPTERROOMPKGIFTITEM);
        layoutIndexById.put(R.layout.adapter_room_pk_ongo_item, LAYOUT_ADAPTERROOMPKONGOITEM);
        layoutIndexById.put(R.layout.adapter_room_pk_wait_item, LAYOUT_ADAPTERROOMPKWAITITEM);
        layoutIndexById.put(R.layout.adapter_room_setting_item, LAYOUT_ADAPTERROOMSETTINGITEM);
        layoutIndexById.put(R.layout.adapter_vip_item_layout, LAYOUT_ADAPTERVIPITEMLAYOUT);
        // Index 55 is in the second block: (55 - 1) / 50 = 1. Its case is therefore in
        // createBindingGroup2 together with the fragment_ and layout_ entries.
        layoutIndexById.put(R.layout.country_room_list_fragment, LAYOUT_COUNTRYROOMLISTFRAGMENT);
        layoutIndexById.put(R.layout.dialog_buy_number_success, LAYOUT_DIALOGBUYNUMBERSUCCESS);
        layoutIndexById.put(R.layout.fragment_activity_item, LAYOUT_FRAGMENTACTIVITYITEM);
        layoutIndexById.put(R.layout.fragment_activity_release_item, LAYOUT_FRAGMENTACTIVITYRELEASEITEM);
        layoutIndexById.put(R.layout.fragment_av_room_game, LAYOUT_FRAGMENTAVROOMGAME);
        layoutIndexById.put(R.layout.fragment_country_list, LAYOUT_FRAGMENTCOUNTRYLIST);
        layoutIndexById.put(R.layout.fragment_find_new, LAYOUT_FRAGMENTFINDNEW);
        layoutIndexById.put(R.layout.fragment_footprint_item, LAYOUT_FRAGMENTFOOTPRINTITEM);
        layoutIndexById.put(R.layout.fragment_grade_newrule, LAYOUT_FRAGMENTGRADENEWRULE);
        layoutIndexById.put(R.layout.fragment_hot, LAYOUT_FRAGMENTHOT);
        layoutIndexById.put(R.layout.fragment_invite_award, LAYOUT_FRAGMENTINVITEAWARD);
        layoutIndexById.put(R.layout.fragment_mall_number, LAYOUT_FRAGMENTMALLNUMBER);
        layoutIndexById.put(R.layout.fragment_mallk, LAYOUT_FRAGMENTMALLK);
        layoutIndexById.put(R.layout.fragment_me_new_blue, LAYOUT_FRAGMENTMENEWBLUE);
        layoutIndexById.put(R.layout.fragment_member, LAYOUT_FRAGMENTMEMBER);
        layoutIndexById.put(R.layout.fragment_member_v1, LAYOUT_FRAGMENTMEMBERV1);
        layoutIndexById.put(R.layout.fragment_mine_record, LAYOUT_FRAGMENTMINERECORD);
        layoutIndexById.put(R.layout.fragment_my_cp_dialog, LAYOUT_FRAGMENTMYCPDIALOG);
        layoutIndexById.put(R.layout.fragment_my_cp_dialog_v2, LAYOUT_FRAGMENTMYCPDIALOGV2);
        layoutIndexById.put(R.layout.fragment_my_cp_rule_dialog, LAYOUT_FRAGMENTMYCPRULEDIALOG);
        layoutIndexById.put(R.layout.fragment_new_user_activity, LAYOUT_FRAGMENTNEWUSERACTIVITY);
        layoutIndexById.put(R.layout.fragment_number_dialog, LAYOUT_FRAGMENTNUMBERDIALOG);
        layoutIndexById.put(R.layout.fragment_pk_dialog, LAYOUT_FRAGMENTPKDIALOG);
        layoutIndexById.put(R.layout.fragment_pk_gift_list, LAYOUT_FRAGMENTPKGIFTLIST);
        layoutIndexById.put(R.layout.fragment_pk_main, LAYOUT_FRAGMENTPKMAIN);
        layoutIndexById.put(R.layout.fragment_report_dialog, LAYOUT_FRAGMENTREPORTDIALOG);
        // Index 81. Its binding class, RoomFragmentBindingImpl, is chosen in createBindingGroup2
        // and not here; this table carries only the index.
        layoutIndexById.put(R.layout.fragment_room, LAYOUT_FRAGMENTROOM);
        layoutIndexById.put(R.layout.fragment_room_bg, LAYOUT_FRAGMENTROOMBG);
        layoutIndexById.put(R.layout.fragment_room_bg_custom, LAYOUT_FRAGMENTROOMBGCUSTOM);
        layoutIndexById.put(R.layout.fragment_room_bg_item, LAYOUT_FRAGMENTROOMBGITEM);
        layoutIndexById.put(R.layout.fragment_room_header, LAYOUT_FRAGMENTROOMHEADER);
        layoutIndexById.put(R.layout.fragment_room_hot, LAYOUT_FRAGMENTROOMHOT);
        layoutIndexById.put(R.layout.fragment_room_more, LAYOUT_FRAGMENTROOMMORE);
        layoutIndexById.put(R.layout.fragment_room_pk_select_gift, LAYOUT_FRAGMENTROOMPKSELECTGIFT);
        layoutIndexById.put(R.layout.fragment_room_setting, LAYOUT_FRAGMENTROOMSETTING);
        layoutIndexById.put(R.layout.fragment_sign_dialog, LAYOUT_FRAGMENTSIGNDIALOG);
        layoutIndexById.put(R.layout.fragment_vip_buy_success, LAYOUT_FRAGMENTVIPBUYSUCCESS);
        layoutIndexById.put(R.layout.fragment_vip_expired_dialog, LAYOUT_FRAGMENTVIPEXPIREDDIALOG);
        layoutIndexById.put(R.layout.fragment_vip_item, LAYOUT_FRAGMENTVIPITEM);
        layoutIndexById.put(R.layout.layout_cp_list_item, LAYOUT_LAYOUTCPLISTITEM);
        layoutIndexById.put(R.layout.layout_cp_list_item_v2, LAYOUT_LAYOUTCPLISTITEMV2);
        layoutIndexById.put(R.layout.layout_mall_item, LAYOUT_LAYOUTMALLITEM);
        layoutIndexById.put(R.layout.layout_room_hot_item, LAYOUT_LAYOUTROOMHOTITEM);
        layoutIndexById.put(R.layout.layout_support_list_item, LAYOUT_LAYOUTSUPPORTLISTITEM);
        layoutIndexById.put(R.layout.layout_userinfo_item, LAYOUT_LAYOUTUSERINFOITEM);
        layoutIndexById.put(R.layout.layout_userinfo_item_v2, LAYOUT_LAYOUTUSERINFOITEMV2);
        // Index 101, the first entry whose case is in createBindingGroup3. Every later put also
        // lands there, up to 104.
        layoutIndexById.put(R.layout.list_item_friend, LAYOUT_LISTITEMFRIEND);
        layoutIndexById.put(R.layout.list_item_share_fans, LAYOUT_LISTITEMSHAREFANS);
        layoutIndexById.put(R.layout.room_edit_tabinfo_item_layout, LAYOUT_ROOMEDITTABINFOITEMLAYOUT);
        // Last put, bringing the array to 104 entries, the count given as its initial capacity.
        layoutIndexById.put(R.layout.room_edit_theme_item_layout, LAYOUT_ROOMEDITTHEMEITEMLAYOUT);
    }

    /**
     * Gives the runtime one more mapper to consult besides this one: a single new instance of the
     * baseAdapters DataBinderMapperImpl from the androidx data-binding library. A new list and a
     * new mapper object are created on each call. The list capacity is 1 for that one entry.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a single inflated root view. For an id not in layoutIndexById, the
     * sparse array returns 0, the > 0 test fails and null is returned without the view being read.
     * For a known id, the root view must carry a tag. A null tag raises RuntimeException here. A
     * non-null tag of the wrong value is rejected later, inside the group method, with
     * IllegalArgumentException.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: the id put for activity_room_pk yields 26, and an id that was never put yields
        // 0. The result is an index for the group switches, not a resource id.
        int localizedLayoutId = layoutIndexById.get(layoutId);
        // Guards both the tag read and the dispatch. Layouts this class does not know about fall
        // straight through to the null return.
        if (localizedLayoutId > 0) {
            // The tag is read only after the id is known to be in the table, so a view from an
            // unknown layout never has its tag inspected.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each group method handles 50 consecutive layout indices.
            switch ((localizedLayoutId - 1) / 50) {
                // Integer division splits the 1-based index into blocks of 50. Index 1 gives 0 /
                // 50 = 0, index 50 gives 49 / 50 = 0, index 51 gives 1, and index 104 gives 103 /
                // 50 = 2. Subtracting 1 first keeps index 50 in block 0 instead of opening block
                // 1.
                case 0:
                    return createBindingGroup1(component, view, localizedLayoutId, tag);
                case 1:
                    return createBindingGroup2(component, view, localizedLayoutId, tag);
                case 2:
                    // Block 2 holds indices 101 to 150, but only 101 to 104 are assigned. Any
                    // other index there would reach createBindingGroup3, match no case and come
                    // back as null.
                    return createBindingGroup3(component, view, localizedLayoutId, tag);
            }
        }
        // Reached for layout ids missing from layoutIndexById and for block numbers with no case,
        // such as 3 for index 151 and above. Callers get null, not an exception, in these cases.
        return null;
    }

    /**
     * Receives several root views for one layout id. A null or empty array returns null before any
     * lookup. For an id in layoutIndexById, only the first view's tag is checked, and a null tag
     * there raises RuntimeException. No binding is built from a view array here, so each path that
     * does not throw returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        // Checked before view[0] is read: an empty array would otherwise throw
        // ArrayIndexOutOfBoundsException, and a null array NullPointerException.
        if(view == null || view.length == 0) {
            return null;
        }
        // Same index lookup as the single-view overload. A missing id gives 0 and skips the tag
        // check.
        int localizedLayoutId = layoutIndexById.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only view[0] is inspected. Tags on the later views in the array are not read.
            final Object tag = view[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Reverse lookup from a root view's tag string to its layout id. A null tag returns 0 before
     * the map is touched. An unknown tag also gives 0, the same value SparseIntArray uses for a
     * miss in getDataBinder.
     */
    @Override
    public int getLayoutId(String tag) {
        // Returning early on null also means a null tag never triggers the loading of
        // LayoutTagLookup.
        if (tag == null) {
            return 0;
        }
        // The first access here loads LayoutTagLookup and runs its static block. The 104 entries
        // are therefore built only once a tag is first looked up, and the JVM runs that
        // initialisation once, even if the first calls come from several threads at the same time.
        Integer tmpVal = LayoutTagLookup.layoutIdsByTag.get(tag);
        // The null check must come before unboxing, because unboxing a missing entry would throw
        // NullPointerException. Example: "layout/fragment_hot_0" returns the fragment_hot id,
        // while a string that was never put returns 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Handles indices 1 to 50. Each case compares the tag with the exact string for its layout. On
     * a match it constructs the binding class listed for that layout, passing the component and
     * the root view. On a mismatch it throws IllegalArgumentException, naming the layout and the
     * tag it received. The class built comes from this table, not from the layout name:
     * activity_forget_psw, for instance, yields LoginBindingImpl.
     */
    private final ViewDataBinding createBindingGroup1(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        // localizedLayoutId is the dense index, not the layout id, so the cases compare against
        // the LAYOUT_ constants and not against layout ids.
        switch(localizedLayoutId) {
            // Index 1. It reaches this switch because (1 - 1) / 50 = 0 in getDataBinder.
            case LAYOUT_ACTIVITYABOUTUS: {
                // The literal goes on the left of equals, so the comparison works whatever type
                // the tag is. A non-String tag, such as an Integer, simply compares false and
                // falls to the throw below, with no ClassCastException.
                if ("layout/activity_about_us_0".equals(tag)) {
                    return new AboutActivityBinding(component, view);
                }
                // Reached both for a different string and for a non-String tag. The tag is
                // appended by string concatenation, so its toString appears in the message.
                throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYACCOUNTCANCELLATION: {
                if ("layout/activity_account_cancellation_0".equals(tag)) {
                    // activity_account_cancellation is served by FeedbackActivityBindingImpl,
                    // while activity_feedback at index 11 uses FeedbackBinding. The two layouts do
                    // not share a binding class.
                    return new FeedbackActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_account_cancellation is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYACTIVITYDETAILS: {
                if ("layout/activity_activity_details_0".equals(tag)) {
                    // Each case block is braced and ends in either a return or a throw, so control
                    // never falls through into the next case.
                    return new ActivityDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_activity_details is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYADDMUSICLIST: {
                if ("layout/activity_add_music_list_0".equals(tag)) {
                    return new MusicBoxBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_add_music_list is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYADDINFO: {
                if ("layout/activity_addinfo_0".equals(tag)) {
                    // The component passed in from getDataBinder goes to the constructor
                    // unchanged. This class neither reads it nor checks it for null.
                    return new AddUserBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_addinfo is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYALPHAWEBVIEW: {
                if ("layout/activity_alpha_web_view_0".equals(tag)) {
                    // A view inflated from activity_alpha_web_view but tagged for another layout
                    // fails here. The tag is matched against one literal per case and is not
                    // looked up, so a tag that is valid for a different layout still throws.
                    return new WebPageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_alpha_web_view is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYAUDIORECORD: {
                if ("layout/activity_audiorecord_0".equals(tag)) {
                    return new RecordBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_audiorecord is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYBANMICLIST: {
                if ("layout/activity_ban_mic_list_0".equals(tag)) {
                    return new ActivityBanMicListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_ban_mic_list is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYCPLIST: {
                if ("layout/activity_cp_list_0".equals(tag)) {
                    return new ActivityCpListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_cp_list is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYEDITROOM: {
                if ("layout/activity_edit_room_0".equals(tag)) {
                    // Index 10. The binding class name does not repeat the layout name, so
                    // searching for one by the other will not find this case; this switch is the
                    // only place the pairing is made.
                    return new RoomEditBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_edit_room is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYFEEDBACK: {
                if ("layout/activity_feedback_0".equals(tag)) {
                    return new FeedbackBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYFIRSTCOUNTRYROOM: {
                if ("layout/activity_first_country_room_0".equals(tag)) {
                    // Index 12. Exceptions thrown by the binding constructor are not caught
                    // anywhere in this class and pass straight back through getDataBinder to its
                    // caller.
                    return new ActivityFirstCountryRoomBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_first_country_room is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYFOOTPRINT: {
                if ("layout/activity_footprint_0".equals(tag)) {
                    return new ActivityFootprintBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_footprint is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYFORGETPSW: {
                if ("layout/activity_forget_psw_0".equals(tag)) {
                    // activity_forget_psw, index 14, yields LoginBindingImpl. Renaming either the
                    // layout or the class means editing this case, the matching constant, the
                    // sparse-array put and the tag-map entry together.
                    return new LoginBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_forget_psw is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYLOCALMUSICLIST: {
                if ("layout/activity_local_music_list_0".equals(tag)) {
                    return new RecyclerEmptyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_local_music_list is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYMEMBER: {
                if ("layout/activity_member_0".equals(tag)) {
                    return new ActivityOpenMemberBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_member is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYMEMBERPRIVILEGE: {
                if ("layout/activity_member_privilege_0".equals(tag)) {
                    return new ActivityMemberPrivilegeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_member_privilege is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYMEMBERV1: {
                if ("layout/activity_member_v1_0".equals(tag)) {
                    // Index 18, the v1 member layout. Its tag string differs from
                    // activity_member's only by "_v1", and equals is exact, so neither case
                    // accepts the other's tag.
                    return new ActivityMemberV1BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_member_v1 is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYMYACTIVITY: {
                if ("layout/activity_my_activity_0".equals(tag)) {
                    return new ActivityMyActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_my_activity is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYMYWALLET: {
                if ("layout/activity_my_wallet_0".equals(tag)) {
                    // Index 20. The wallet layout builds ChargeMenuBinding; the mapping is fixed
                    // in this case and is not derived from the names.
                    return new ChargeMenuBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_my_wallet is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYRELEASEACTIVITY: {
                if ("layout/activity_release_activity_0".equals(tag)) {
                    return new ActivityReleaseActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_release_activity is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYREPORT: {
                if ("layout/activity_report_0".equals(tag)) {
                    return new ActivityReportBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYROOM: {
                if ("layout/activity_room_0".equals(tag)) {
                    return new ActivityRoomBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_room is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYROOMACTIVITY: {
                if ("layout/activity_room_activity_0".equals(tag)) {
                    return new ActivityRoomActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_room_activity is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYROOMBG: {
                if ("layout/activity_room_bg_0".equals(tag)) {
                    return new RoomBgBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_room_bg is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYROOMPK: {
                if ("layout/activity_room_pk_0".equals(tag)) {
                    // Index 26, activity_room_pk. ActivityRoomPkBinding is the only binding here
                    // imported from the databinding package rather than from binding.
                    return new ActivityRoomPkBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_room_pk is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYSETTING: {
                if ("layout/activity_setting_0".equals(tag)) {
                    // Index 27. activity_setting builds GuildBindingImpl, another case where the
                    // class name does not follow the layout name.
                    return new GuildBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYSUPPORTLIST: {
                if ("layout/activity_support_list_0".equals(tag)) {
                    return new ActivitySupportListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_support_list is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYUSERINFO: {
                if ("layout/activity_user_info_0".equals(tag)) {
                    return new ActivityUserInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYUSERINFOV2: {
                if ("layout/activity_user_info_v2_0".equals(tag)) {
                    // Index 30. activity_user_info at 29 builds ActivityUserInfoBinding, and this
                    // v2 layout builds ActivityUserInfoV2Binding. Each case accepts only its own
                    // tag, so a view from one can never be bound with the other's class.
                    return new ActivityUserInfoV2Binding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_user_info_v2 is invalid. Received: " + tag);
            }
            case LAYOUT_ADAPTERACTIVITYSUPPORTERLISTITEMLAYOUT: {
                if ("layout/adapter_activity_supporter_list_item_layout_0".equals(tag)) {
                    return new AvatarItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_activity_supporter_list_item_layout is invalid. Received: " + tag);
            }
            case LAYOUT_ADAPTERBANMICLISTITEM: {
                if ("layout/adapter_ban_mic_list_item_0".equals(tag)) {
                    // Index 32. The ban-mic list item builds DtOperationBinding, so the binding
                    // class cannot be found from the layout name alone.
                    return new DtOperationBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_ban_mic_list_item is invalid. Received: " + tag);
            }
            case LAYOUT_ADAPTERCOUNTRYLISTITEMLAYOUT: {
                if ("layout/adapter_country_list_item_layout_0".equals(tag)) {
                    return new CountryItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_country_list_item_layout is invalid. Received: " + tag);
            }
            case LAYOUT_ADAPTERDAYSIGNITEMLAYOUT: {
                if ("layout/adapter_day_sign_item_layout_0".equals(tag)) {
                    return new AdapterDaySignItemLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_day_sign_item_layout is invalid. Received: " + tag);
            }
            case LAYOUT_ADAPTERDIALOGREPORTITEM: {
                if ("layout/adapter_dialog_report_item_0".equals(tag)) {
                    return new AdapterDialogReportItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_dialog_report_item is invalid. Received: " + tag);
            }
            case LAYOUT_ADAPTERFINDCOUNTRYITEMLAYOUT: {
                if ("layout/adapter_find_country_item_layout_0".equals(tag)) {
                    return new AdapterFindCountryItemLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_find_country_item_layout is invalid. Received: " + tag);
            }
            case LAYOUT_ADAPTERFINDLISTITEM: {
                if ("layout/adapter_find_list_item_0".equals(tag)) {
                    return new AdapterFindListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_find_list_item is invalid. Received: " + tag);
            }
            case LAYOUT_ADAPTERFINDLISTITEMV1: {
                if ("layout/adapter_find_list_item_v1_0".equals(tag)) {
                    return new AdapterFindListItemV1Binding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_find_list_item_v1 is invalid. Received: " + tag);
            }
            case LAYOUT_ADAPTERFOOTPRINTLISTITEM: {
                if ("layout/adapter_footprint_list_item_0".equals(tag)) {
                    return new AdapterFootprintListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_footprint_list_item is invalid. Received: " + tag);
            }
            case LAYOUT_ADAPTERFOOTPRINTLISTITEM2: {
                if ("layout/adapter_footprint_list_item2_0".equals(tag)) {
                    // Index 40. The tag "adapter_footprint_list_item2_0" differs from index 39's
                    // tag only by the "2", so the two adapter layouts stay distinct despite their
                    // similar names.
                    return new AdapterFootprintListItem2BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_footprint_list_item2 is invalid. Received: " + tag);
            }
            case LAYOUT_ADAPTERHOTLISTITEM: {
                if ("layout/adapter_hot_list_item_0".equals(tag)) {
                    // Index 41. adapter_hot_list_item builds HomeRoomItemBindingImpl, while
                    // adapter_hot_rooms at 42 builds AdapterHotRoomsBindingImpl.
                    return new HomeRoomItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_hot_list_item is invalid. Received: " + tag);
            }
            case LAYOUT_ADAPTERHOTROOMS: {
                if ("layout/adapter_hot_rooms_0".equals(tag)) {
                    return new AdapterHotRoomsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_hot_rooms is invalid. Received: " + tag);
            }
            case LAYOUT_ADAPTERMALLNUMBERITEMLAYOUT: {
                if ("layout/adapter_mall_number_item_layout_0".equals(tag)) {
                    return new AdapterMallNumberItemLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_mall_number_item_layout is invalid. Received: " + tag);
            }
            case LAYOUT_ADAPTEROFFICIALACTIVITYLISTITEMLAYOUT: {
                if ("layout/adapter_official_activity_list_item_layout_0".equals(tag)) {
                    return new AdapterOfficialActivityListItemLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_official_activity_list_item_layout is invalid. Received: " + tag);
            }
            case LAYOUT_ADAPTERREPORTITEM: {
                if ("layout/adapter_report_item_0".equals(tag)) {
                    return new ReportInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_report_item is invalid. Received: " + tag);
            }
            case LAYOUT_ADAPTERREPORTPICITEM: {
                if ("layout/adapter_report_pic_item_0".equals(tag)) {
                    return new ReportPicBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_report_pic_item is invalid. Received: " + tag);
            }
            case LAYOUT_ADAPTERROOMACTIVITYLISTITEMLAYOUT: {
                if ("layout/adapter_room_activity_list_item_layout_0".equals(tag)) {
                    return new AdapterRoomActivityListItemLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_room_activity_list_item_layout is invalid. Received: " + tag);
            }
            case LAYOUT_ADAPTERROOMACTIVITYLISTITEMLAYOUTV1: {
                if ("layout/adapter_room_activity_list_item_layout_v1_0".equals(tag)) {
                    return new AdapterRoomActivityListItemLayoutV1Binding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_room_activity_list_item_layout_v1 is invalid. Received: " + tag);
            }
            case LAYOUT_ADAPTERROOMMOREITEM: {
                if ("layout/adapter_room_more_item_0".equals(tag)) {
                    return new AdapterRoomMoreItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_room_more_item is invalid. Received: " + tag);
            }
            // Index 50, the last case in this group. The next index, 51, is routed to
            // createBindingGroup2 by (51 - 1) / 50 = 1.
            case LAYOUT_ADAPTERROOMPKGIFTITEM: {
                if ("layout/adapter_room_pk_gift_item_0".equals(tag)) {
                    return new GiftItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_room_pk_gift_item is invalid. Received: " + tag);
            }
        }
        // Every index from 1 to 50 has a case above, and getDataBinder sends only those indices
        // here. A call from there therefore ends in a return or a throw before reaching this line.
        return null;
    }

    /**
     * Handles indices 51 to 100 with the same pattern as createBindingGroup1: an exact tag match
     * constructs the listed binding class, and any other tag, including a non-String one, throws
     * IllegalArgumentException. The null tag has already been rejected in getDataBinder before
     * this method runs.
     */
    private final ViewDataBinding createBindingGroup2(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
            // Index 51, reached because (51 - 1) / 50 = 1. It is the first case after the block
            // boundary.
            case LAYOUT_ADAPTERROOMPKONGOITEM: {
                if ("layout/adapter_room_pk_ongo_item_0".equals(tag)) {
                    return new AdapterPkOngoItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_room_pk_ongo_item is invalid. Received: " + tag);
            }
            case LAYOUT_ADAPTERROOMPKWAITITEM: {
                if ("layout/adapter_room_pk_wait_item_0".equals(tag)) {
                    return new AdapterRoomPkWaitItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_room_pk_wait_item is invalid. Received: " + tag);
            }
            case LAYOUT_ADAPTERROOMSETTINGITEM: {
                if ("layout/adapter_room_setting_item_0".equals(tag)) {
                    return new AdapterRoomSettingItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_room_setting_item is invalid. Received: " + tag);
            }
            case LAYOUT_ADAPTERVIPITEMLAYOUT: {
                if ("layout/adapter_vip_item_layout_0".equals(tag)) {
                    return new MemberRightItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_vip_item_layout is invalid. Received: " + tag);
            }
            case LAYOUT_COUNTRYROOMLISTFRAGMENT: {
                if ("layout/country_room_list_fragment_0".equals(tag)) {
                    // Index 55. country_room_list_fragment builds RoomListBinding; the pairing
                    // exists only in this case.
                    return new RoomListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for country_room_list_fragment is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGBUYNUMBERSUCCESS: {
                if ("layout/dialog_buy_number_success_0".equals(tag)) {
                    return new DialogBuyNumberSuccessBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_buy_number_success is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTACTIVITYITEM: {
                if ("layout/fragment_activity_item_0".equals(tag)) {
                    // Index 57. fragment_activity_item builds RefreshListBinding, whose name says
                    // nothing about this layout.
                    return new RefreshListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_activity_item is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTACTIVITYRELEASEITEM: {
                if ("layout/fragment_activity_release_item_0".equals(tag)) {
                    return new FindListFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_activity_release_item is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTAVROOMGAME: {
                if ("layout/fragment_av_room_game_0".equals(tag)) {
                    // Index 59. fragment_av_room_game yields RoomMainBindingImpl. Changing the
                    // binding class for this layout means changing only this constructor call,
                    // provided the tag string stays the same.
                    return new RoomMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_av_room_game is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTCOUNTRYLIST: {
                if ("layout/fragment_country_list_0".equals(tag)) {
                    return new FragmentCountryListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_country_list is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTFINDNEW: {
                if ("layout/fragment_find_new_0".equals(tag)) {
                    return new FindHomeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_find_new is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTFOOTPRINTITEM: {
                if ("layout/fragment_footprint_item_0".equals(tag)) {
                    return new FootprintBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_footprint_item is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTGRADENEWRULE: {
                if ("layout/fragment_grade_newrule_0".equals(tag)) {
                    // Index 63. fragment_grade_newrule builds UserLevelBindingImpl.
                    return new UserLevelBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_grade_newrule is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTHOT: {
                if ("layout/fragment_hot_0".equals(tag)) {
                    return new HotFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_hot is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTINVITEAWARD: {
                if ("layout/fragment_invite_award_0".equals(tag)) {
                    return new FragmentInviteAwardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_invite_award is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTMALLNUMBER: {
                if ("layout/fragment_mall_number_0".equals(tag)) {
                    return new FragmentMallNumberBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_mall_number is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTMALLK: {
                if ("layout/fragment_mallk_0".equals(tag)) {
                    // Index 67. fragment_mallk builds ShopListBinding, while fragment_mall_number
                    // at 66 builds FragmentMallNumberBinding.
                    return new ShopListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_mallk is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTMENEWBLUE: {
                if ("layout/fragment_me_new_blue_0".equals(tag)) {
                    return new UserProfileBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_me_new_blue is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTMEMBER: {
                if ("layout/fragment_member_0".equals(tag)) {
                    return new FragmentMemberBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_member is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTMEMBERV1: {
                if ("layout/fragment_member_v1_0".equals(tag)) {
                    // Index 70. fragment_member_v1 builds VipMemberRightBinding, while
                    // fragment_member at 69 builds FragmentMemberBinding.
                    return new VipMemberRightBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_member_v1 is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTMINERECORD: {
                if ("layout/fragment_mine_record_0".equals(tag)) {
                    return new RoomItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_mine_record is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTMYCPDIALOG: {
                if ("layout/fragment_my_cp_dialog_0".equals(tag)) {
                    return new CpRelationBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_my_cp_dialog is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTMYCPDIALOGV2: {
                if ("layout/fragment_my_cp_dialog_v2_0".equals(tag)) {
                    // Index 73. The v2 cp dialog builds CpDetailBinding and the plain one at 72
                    // builds CpRelationBinding. The tags differ by "_v2", so neither case accepts
                    // the other.
                    return new CpDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_my_cp_dialog_v2 is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTMYCPRULEDIALOG: {
                if ("layout/fragment_my_cp_rule_dialog_0".equals(tag)) {
                    return new CpRuleDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_my_cp_rule_dialog is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTNEWUSERACTIVITY: {
                if ("layout/fragment_new_user_activity_0".equals(tag)) {
                    // Index 75. fragment_new_user_activity builds VipHeaderBindingImpl.
                    return new VipHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_new_user_activity is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTNUMBERDIALOG: {
                if ("layout/fragment_number_dialog_0".equals(tag)) {
                    return new FragmentNumberDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_number_dialog is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTPKDIALOG: {
                if ("layout/fragment_pk_dialog_0".equals(tag)) {
                    return new FragmentPkDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_pk_dialog is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTPKGIFTLIST: {
                if ("layout/fragment_pk_gift_list_0".equals(tag)) {
                    return new FragmentPkGiftListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_pk_gift_list is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTPKMAIN: {
                if ("layout/fragment_pk_main_0".equals(tag)) {
                    // Index 79. fragment_pk_main builds RoomPkBinding, not ActivityRoomPkBinding,
                    // which belongs to activity_room_pk at index 26.
                    return new RoomPkBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_pk_main is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTREPORTDIALOG: {
                if ("layout/fragment_report_dialog_0".equals(tag)) {
                    return new ReportEditBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_report_dialog is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTROOM: {
                if ("layout/fragment_room_0".equals(tag)) {
                    return new RoomFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_room is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTROOMBG: {
                if ("layout/fragment_room_bg_0".equals(tag)) {
                    // Index 82. fragment_room_bg builds FragmentRoomBgBinding, while
                    // activity_room_bg at 25 builds RoomBgBinding; the two room-background layouts
                    // use separate classes.
                    return new FragmentRoomBgBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_room_bg is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTROOMBGCUSTOM: {
                if ("layout/fragment_room_bg_custom_0".equals(tag)) {
                    return new RoomBgCustomBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_room_bg_custom is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTROOMBGITEM: {
                if ("layout/fragment_room_bg_item_0".equals(tag)) {
                    // Index 84. fragment_room_bg_item builds RoomBgListBindingImpl.
                    return new RoomBgListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_room_bg_item is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTROOMHEADER: {
                if ("layout/fragment_room_header_0".equals(tag)) {
                    // Index 85. fragment_room_header builds RoomTopBarBinding.
                    return new RoomTopBarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_room_header is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTROOMHOT: {
                if ("layout/fragment_room_hot_0".equals(tag)) {
                    return new HotRoomBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_room_hot is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTROOMMORE: {
                if ("layout/fragment_room_more_0".equals(tag)) {
                    return new RoomMoreBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_room_more is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTROOMPKSELECTGIFT: {
                if ("layout/fragment_room_pk_select_gift_0".equals(tag)) {
                    return new FragmentRoomPkSelectGiftBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_room_pk_select_gift is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTROOMSETTING: {
                if ("layout/fragment_room_setting_0".equals(tag)) {
                    return new RoomSettingBaseBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_room_setting is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSIGNDIALOG: {
                if ("layout/fragment_sign_dialog_0".equals(tag)) {
                    return new FragmentSignDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_sign_dialog is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTVIPBUYSUCCESS: {
                if ("layout/fragment_vip_buy_success_0".equals(tag)) {
                    return new VipBuySuccessBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_vip_buy_success is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTVIPEXPIREDDIALOG: {
                if ("layout/fragment_vip_expired_dialog_0".equals(tag)) {
                    return new VipExpiredBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_vip_expired_dialog is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTVIPITEM: {
                if ("layout/fragment_vip_item_0".equals(tag)) {
                    // Index 93. fragment_vip_item builds ViewModelItemBindingImpl.
                    return new ViewModelItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_vip_item is invalid. Received: " + tag);
            }
            case LAYOUT_LAYOUTCPLISTITEM: {
                if ("layout/layout_cp_list_item_0".equals(tag)) {
                    return new CpLoveItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_cp_list_item is invalid. Received: " + tag);
            }
            case LAYOUT_LAYOUTCPLISTITEMV2: {
                if ("layout/layout_cp_list_item_v2_0".equals(tag)) {
                    return new CpInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_cp_list_item_v2 is invalid. Received: " + tag);
            }
            case LAYOUT_LAYOUTMALLITEM: {
                if ("layout/layout_mall_item_0".equals(tag)) {
                    return new MallItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_mall_item is invalid. Received: " + tag);
            }
            case LAYOUT_LAYOUTROOMHOTITEM: {
                if ("layout/layout_room_hot_item_0".equals(tag)) {
                    return new LayoutRoomHotItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_room_hot_item is invalid. Received: " + tag);
            }
            case LAYOUT_LAYOUTSUPPORTLISTITEM: {
                if ("layout/layout_support_list_item_0".equals(tag)) {
                    // Index 98. layout_support_list_item builds UserInfoItemBinding, while
                    // layout_userinfo_item at 99 builds LayoutUserinfoItemBinding.
                    return new UserInfoItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_support_list_item is invalid. Received: " + tag);
            }
            case LAYOUT_LAYOUTUSERINFOITEM: {
                if ("layout/layout_userinfo_item_0".equals(tag)) {
                    return new LayoutUserinfoItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_userinfo_item is invalid. Received: " + tag);
            }
            case LAYOUT_LAYOUTUSERINFOITEMV2: {
                if ("layout/layout_userinfo_item_v2_0".equals(tag)) {
                    // Index 100, the last case in this group. (100 - 1) / 50 = 1 keeps it here,
                    // and 101 moves on to createBindingGroup3.
                    return new LayoutUserinfoItemV2Binding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_userinfo_item_v2 is invalid. Received: " + tag);
            }
        }
        // Every index from 51 to 100 has a case above, so a call from getDataBinder ends in a
        // return or a throw before reaching this line.
        return null;
    }

    /**
     * Handles indices 101 to 150, of which only 101 to 104 are assigned. It follows the same
     * tag-match-or-throw pattern as the other two groups. An index from 105 to 150 would reach no
     * case here and return null.
     */
    private final ViewDataBinding createBindingGroup3(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
            case LAYOUT_LISTITEMFRIEND: {
                if ("layout/list_item_friend_0".equals(tag)) {
                    // Index 101. list_item_friend builds UserItemBindingImpl.
                    return new UserItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for list_item_friend is invalid. Received: " + tag);
            }
            case LAYOUT_LISTITEMSHAREFANS: {
                if ("layout/list_item_share_fans_0".equals(tag)) {
                    // Index 102. list_item_share_fans builds NewUserItemBinding.
                    return new NewUserItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for list_item_share_fans is invalid. Received: " + tag);
            }
            case LAYOUT_ROOMEDITTABINFOITEMLAYOUT: {
                if ("layout/room_edit_tabinfo_item_layout_0".equals(tag)) {
                    // Index 103. room_edit_tabinfo_item_layout builds TabInfoItemBinding.
                    return new TabInfoItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for room_edit_tabinfo_item_layout is invalid. Received: " + tag);
            }
            case LAYOUT_ROOMEDITTHEMEITEMLAYOUT: {
                if ("layout/room_edit_theme_item_layout_0".equals(tag)) {
                    // Index 104, the highest assigned index. A layout added after it would get 105
                    // and need its case in this switch.
                    return new RoomEditThemeItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for room_edit_theme_item_layout is invalid. Received: " + tag);
            }
        }
        // Reached only for indices 105 to 150. None of these is put in layoutIndexById, so
        // getDataBinder never passes one, but this line keeps any such index returning null.
        return null;
    }

    /**
     * Holds the tag-to-id map in its own nested class so the map is built when getLayoutId first
     * reads it, not when DataBinderMapperImpl loads. getDataBinder never touches it, so binding by
     * layout id never pays for building the map.
     */
    private static class LayoutTagLookup {
        /**
         * Keyed by the exact tag string that each createBindingGroup case accepts, valued by the
         * layout id. HashMap rounds the requested 104 up to a table of 128. With the default 0.75
         * load factor, the 97th put grows it to 256; the capacity affects only sizing, never
         * lookup results.
         */
        static final HashMap<String, Integer> layoutIdsByTag = new HashMap<>(104);

        static {
            // Each tag here must be the same literal the matching createBindingGroup case checks.
            // If they differed, getLayoutId would report an id whose binding case then rejects the
            // same tag.
            layoutIdsByTag.put("layout/activity_about_us_0", R.layout.activity_about_us);
            layoutIdsByTag.put("layout/activity_account_cancellation_0", R.layout.activity_account_cancellation);
            layoutIdsByTag.put("layout/activity_activity_details_0", R.layout.activity_activity_details);
            layoutIdsByTag.put("layout/activity_add_music_list_0", R.layout.activity_add_music_list);
            layoutIdsByTag.put("layout/activity_addinfo_0", R.layout.activity_addinfo);
            layoutIdsByTag.put("layout/activity_alpha_web_view_0", R.layout.activity_alpha_web_view);
            layoutIdsByTag.put("layout/activity_audiorecord_0", R.layout.activity_audiorecord);
            layoutIdsByTag.put("layout/activity_ban_mic_list_0", R.layout.activity_ban_mic_list);
            layoutIdsByTag.put("layout/activity_cp_list_0", R.layout.activity_cp_list);
            layoutIdsByTag.put("layout/activity_edit_room_0", R.layout.activity_edit_room);
            layoutIdsByTag.put("layout/activity_feedback_0", R.layout.activity_feedback);
            layoutIdsByTag.put("layout/activity_first_country_room_0", R.layout.activity_first_country_room);
            layoutIdsByTag.put("layout/activity_footprint_0", R.layout.activity_footprint);
            layoutIdsByTag.put("layout/activity_forget_psw_0", R.layout.activity_forget_psw);
            layoutIdsByTag.put("layout/activity_local_music_list_0", R.layout.activity_local_music_list);
            layoutIdsByTag.put("layout/activity_member_0", R.layout.activity_member);
            layoutIdsByTag.put("layout/activity_member_privilege_0", R.layout.activity_member_privilege);
            layoutIdsByTag.put("layout/activity_member_v1_0", R.layout.activity_member_v1);
            layoutIdsByTag.put("layout/activity_my_activity_0", R.layout.activity_my_activity);
            layoutIdsByTag.put("layout/activity_my_wallet_0", R.layout.activity_my_wallet);
            layoutIdsByTag.put("layout/activity_release_activity_0", R.layout.activity_release_activity);
            layoutIdsByTag.put("layout/activity_report_0", R.layout.activity_report);
            layoutIdsByTag.put("layout/activity_room_0", R.layout.activity_room);
            layoutIdsByTag.put("layout/activity_room_activity_0", R.layout.activity_room_activity);
            layoutIdsByTag.put("layout/activity_room_bg_0", R.layout.activity_room_bg);
            // The tag for activity_room_pk maps back to its layout id. That id, through
            // layoutIndexById, gives 26, so getLayoutId and getDataBinder together take this tag
            // to ActivityRoomPkBinding.
            layoutIdsByTag.put("layout/activity_room_pk_0", R.layout.activity_room_pk);
            layoutIdsByTag.put("layout/activity_setting_0", R.layout.activity_setting);
            layoutIdsByTag.put("layout/activity_support_list_0", R.layout.activity_support_list);
            layoutIdsByTag.put("layout/activity_user_info_0", R.layout.activity_user_info);
            layoutIdsByTag.put("layout/activity_user_info_v2_0", R.layout.activity_user_info_v2);
            layoutIdsByTag.put("layout/adapter_activity_supporter_list_item_layout_0", R.layout.adapter_activity_supporter_list_item_layout);
            layoutIdsByTag.put("layout/adapter_ban_mic_list_item_0", R.layout.adapter_ban_mic_list_item);
            layoutIdsByTag.put("layout/adapter_country_list_item_layout_0", R.layout.adapter_country_list_item_layout);
            layoutIdsByTag.put("layout/adapter_day_sign_item_layout_0", R.layout.adapter_day_sign_item_layout);
            layoutIdsByTag.put("layout/adapter_dialog_report_item_0", R.layout.adapter_dialog_report_item);
            layoutIdsByTag.put("layout/adapter_find_country_item_layout_0", R.layout.adapter_find_country_item_layout);
            layoutIdsByTag.put("layout/adapter_find_list_item_0", R.layout.adapter_find_list_item);
            layoutIdsByTag.put("layout/adapter_find_list_item_v1_0", R.layout.adapter_find_list_item_v1);
            layoutIdsByTag.put("layout/adapter_footprint_list_item_0", R.layout.adapter_footprint_list_item);
            layoutIdsByTag.put("layout/adapter_footprint_list_item2_0", R.layout.adapter_footprint_list_item2);
            layoutIdsByTag.put("layout/adapter_hot_list_item_0", R.layout.adapter_hot_list_item);
            layoutIdsByTag.put("layout/adapter_hot_rooms_0", R.layout.adapter_hot_rooms);
            layoutIdsByTag.put("layout/adapter_mall_number_item_layout_0", R.layout.adapter_mall_number_item_layout);
            layoutIdsByTag.put("layout/adapter_official_activity_list_item_layout_0", R.layout.adapter_official_activity_list_item_layout);
            layoutIdsByTag.put("layout/adapter_report_item_0", R.layout.adapter_report_item);
            layoutIdsByTag.put("layout/adapter_report_pic_item_0", R.layout.adapter_report_pic_item);
            layoutIdsByTag.put("layout/adapter_room_activity_list_item_layout_0", R.layout.adapter_room_activity_list_item_layout);
            layoutIdsByTag.put("layout/adapter_room_activity_list_item_layout_v1_0", R.layout.adapter_room_activity_list_item_layout_v1);
            layoutIdsByTag.put("layout/adapter_room_more_item_0", R.layout.adapter_room_more_item);
            // The tag for index 50's layout. The map has no blocks of 50; those exist only in
            // getDataBinder's dispatch.
            layoutIdsByTag.put("layout/adapter_room_pk_gift_item_0", R.layout.adapter_room_pk_gift_item);
            // The tag for index 51's layout. Lookups here are independent of the group split, so
            // the boundary between createBindingGroup1 and createBindingGroup2 makes no difference
            // to this map.
            layoutIdsByTag.put("layout/adapter_room_pk_ongo_item_0", R.layout.adapter_room_pk_ongo_item);
            layoutIdsByTag.put("layout/adapter_room_pk_wait_item_0", R.layout.adapter_room_pk_wait_item);
            layoutIdsByTag.put("layout/adapter_room_setting_item_0", R.layout.adapter_room_setting_item);
            layoutIdsByTag.put("layout/adapter_vip_item_layout_0", R.layout.adapter_vip_item_layout);
            layoutIdsByTag.put("layout/country_room_list_fragment_0", R.layout.country_room_list_fragment);
            layoutIdsByTag.put("layout/dialog_buy_number_success_0", R.layout.dialog_buy_number_success);
            layoutIdsByTag.put("layout/fragment_activity_item_0", R.layout.fragment_activity_item);
            layoutIdsByTag.put("layout/fragment_activity_release_item_0", R.layout.fragment_activity_release_item);
            layoutIdsByTag.put("layout/fragment_av_room_game_0", R.layout.fragment_av_room_game);
            layoutIdsByTag.put("layout/fragment_country_list_0", R.layout.fragment_country_list);
            layoutIdsByTag.put("layout/fragment_find_new_0", R.layout.fragment_find_new);
            layoutIdsByTag.put("layout/fragment_footprint_item_0", R.layout.fragment_footprint_item);
            layoutIdsByTag.put("layout/fragment_grade_newrule_0", R.layout.fragment_grade_newrule);
            layoutIdsByTag.put("layout/fragment_hot_0", R.layout.fragment_hot);
            layoutIdsByTag.put("layout/fragment_invite_award_0", R.layout.fragment_invite_award);
            layoutIdsByTag.put("layout/fragment_mall_number_0", R.layout.fragment_mall_number);
            layoutIdsByTag.put("layout/fragment_mallk_0", R.layout.fragment_mallk);
            layoutIdsByTag.put("layout/fragment_me_new_blue_0", R.layout.fragment_me_new_blue);
            layoutIdsByTag.put("layout/fragment_member_0", R.layout.fragment_member);
            layoutIdsByTag.put("layout/fragment_member_v1_0", R.layout.fragment_member_v1);
            layoutIdsByTag.put("layout/fragment_mine_record_0", R.layout.fragment_mine_record);
            layoutIdsByTag.put("layout/fragment_my_cp_dialog_0", R.layout.fragment_my_cp_dialog);
            layoutIdsByTag.put("layout/fragment_my_cp_dialog_v2_0", R.layout.fragment_my_cp_dialog_v2);
            layoutIdsByTag.put("layout/fragment_my_cp_rule_dialog_0", R.layout.fragment_my_cp_rule_dialog);
            layoutIdsByTag.put("layout/fragment_new_user_activity_0", R.layout.fragment_new_user_activity);
            layoutIdsByTag.put("layout/fragment_number_dialog_0", R.layout.fragment_number_dialog);
            layoutIdsByTag.put("layout/fragment_pk_dialog_0", R.layout.fragment_pk_dialog);
            layoutIdsByTag.put("layout/fragment_pk_gift_list_0", R.layout.fragment_pk_gift_list);
            // The fragment_pk_main tag maps back to the fragment_pk_main layout id, and that
            // layout's case builds RoomPkBinding.
            layoutIdsByTag.put("layout/fragment_pk_main_0", R.layout.fragment_pk_main);
            layoutIdsByTag.put("layout/fragment_report_dialog_0", R.layout.fragment_report_dialog);
            layoutIdsByTag.put("layout/fragment_room_0", R.layout.fragment_room);
            layoutIdsByTag.put("layout/fragment_room_bg_0", R.layout.fragment_room_bg);
            layoutIdsByTag.put("layout/fragment_room_bg_custom_0", R.layout.fragment_room_bg_custom);
            layoutIdsByTag.put("layout/fragment_room_bg_item_0", R.layout.fragment_room_bg_item);
            layoutIdsByTag.put("layout/fragment_room_header_0", R.layout.fragment_room_header);
            layoutIdsByTag.put("layout/fragment_room_hot_0", R.layout.fragment_room_hot);
            layoutIdsByTag.put("layout/fragment_room_more_0", R.layout.fragment_room_more);
            layoutIdsByTag.put("layout/fragment_room_pk_select_gift_0", R.layout.fragment_room_pk_select_gift);
            layoutIdsByTag.put("layout/fragment_room_setting_0", R.layout.fragment_room_setting);
            layoutIdsByTag.put("layout/fragment_sign_dialog_0", R.layout.fragment_sign_dialog);
            layoutIdsByTag.put("layout/fragment_vip_buy_success_0", R.layout.fragment_vip_buy_success);
            layoutIdsByTag.put("layout/fragment_vip_expired_dialog_0", R.layout.fragment_vip_expired_dialog);
            layoutIdsByTag.put("layout/fragment_vip_item_0", R.layout.fragment_vip_item);
            layoutIdsByTag.put("layout/layout_cp_list_item_0", R.layout.layout_cp_list_item);
            layoutIdsByTag.put("layout/layout_cp_list_item_v2_0", R.layout.layout_cp_list_item_v2);
            layoutIdsByTag.put("layout/layout_mall_item_0", R.layout.layout_mall_item);
            layoutIdsByTag.put("layout/layout_room_hot_item_0", R.layout.layout_room_hot_item);
            layoutIdsByTag.put("layout/layout_support_list_item_0", R.layout.layout_support_list_item);
            layoutIdsByTag.put("layout/layout_userinfo_item_0", R.layout.layout_userinfo_item);
            layoutIdsByTag.put("layout/layout_userinfo_item_v2_0", R.layout.layout_userinfo_item_v2);
            // The tag for index 101's layout, the first handled by createBindingGroup3.
            layoutIdsByTag.put("layout/list_item_friend_0", R.layout.list_item_friend);
            layoutIdsByTag.put("layout/list_item_share_fans_0", R.layout.list_item_share_fans);
            layoutIdsByTag.put("layout/room_edit_tabinfo_item_layout_0", R.layout.room_edit_tabinfo_item_layout);
            // The last of the 104 puts. Each layout put in layoutIndexById has one entry here, and
            // a string not in this list makes getLayoutId return 0.
            layoutIdsByTag.put("layout/room_edit_theme_item_layout_0", R.layout.room_edit_theme_item_layout);
        }
    }
}

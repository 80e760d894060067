/*
 * Maps layout resource ids and root-view tag strings to the binding classes of several module
 * packages, for use by the android.databinding runtime. getLayoutId turns a tag of the form
 * "layout/<name>_0" into an R.layout id. getDataBinder turns that id plus a root View into a
 * ViewDataBinding by calling the matching binding class's static bind method. convertBrIdToString
 * turns a small integer variable id into its name through a fixed string table. The only shared
 * data is the static key array in InnerBrLookup; an unknown tag yields 0 and an unknown id yields
 * null.
 */
package android.databinding;

import android.view.View;

import com.example.me_module.databinding.ActivityApplyReturnBinding;
import com.example.me_module.databinding.ActivityApplyReturnDetailBinding;
import com.example.me_module.databinding.ActivityContractInvalidBinding;
import com.example.me_module.databinding.ActivityInvoiceInformationBinding;
import com.example.me_module.databinding.ActivityInvoiceInformationItemBinding;
import com.example.me_module.databinding.ActivityMyAddressBinding;
import com.example.me_module.databinding.ActivityMyOrderBinding;
import com.example.me_module.databinding.ActivityNewlyAddressBinding;
import com.example.me_module.databinding.ActivityOrderDetailBinding;
import com.example.me_module.databinding.ConItemBotBinding;
import com.example.me_module.databinding.ConItemNomalBinding;
import com.example.me_module.databinding.DialogCancelOrderBinding;
import com.example.me_module.databinding.DialogCheckContractBinding;
import com.example.me_module.databinding.DialogConfirmAgreementBinding;
import com.example.me_module.databinding.DialogGetRewardsBinding;
import com.example.me_module.databinding.DialogNameAuthenticatoinBinding;
import com.example.me_module.databinding.DialogSureContractBinding;
import com.example.me_module.databinding.DialogUploadPictureBinding;
import com.example.me_module.databinding.FragmentMyOrderBinding;
import com.example.me_module.databinding.NetNoDataAddressBinding;
import com.example.me_module.databinding.NetNoDataOrderBinding;
import com.example.me_module.databinding.OrderBtnCancelBinding;
import com.example.me_module.databinding.OrderBtnConfirmBinding;
import com.example.me_module.databinding.OrderBtnDeleteBinding;
import com.example.me_module.databinding.OrderBtnPayBinding;
import com.example.me_module.databinding.OrderDetailAddressBinding;
import com.example.me_module.databinding.OrderDetailBottomBinding;
import com.example.me_module.databinding.OrderDetailListBinding;
import com.example.me_module.databinding.OrderDetailListButtonBinding;
import com.example.me_module.databinding.OrderDetailLogisticsBinding;
import com.example.me_module.databinding.ReturnDetailBuyerReturnBinding;
import com.example.me_module.databinding.ReturnDetailEndBinding;
import com.example.me_module.databinding.ReturnDetailSellerProcessBinding;
import com.example.me_module.databinding.ViewApplyReturnBinding;
import com.example.me_module.databinding.ViewInvoiceInformationCommonBinding;
import com.example.me_module.databinding.ViewInvoiceInformationDetailsBinding;
import com.example.me_module.databinding.ViewInvoiceInformationEmptyBinding;
import com.example.me_module.databinding.ViewInvoiceInformationThreeTypeBinding;
import com.example.me_module.databinding.ViewInvoiceInformationTitleBinding;
import com.example.me_module.databinding.ViewInvoiceInformationWaitBinding;
import com.example.muheda.home_module.databinding.ActivityDataBinding;
import com.example.muheda.home_module.databinding.ActivityFloorDetailBinding;
import com.example.muheda.home_module.databinding.ActivityLargeImageBinding;
import com.example.muheda.home_module.databinding.ActivitySaleAreaBinding;
import com.example.muheda.home_module.databinding.ActivitySearchBinding;
import com.example.muheda.home_module.databinding.ActivitySeeMoreBinding;
import com.example.muheda.home_module.databinding.ActivityShopDetilBinding;
import com.example.muheda.home_module.databinding.ActivityTestBinding;
import com.example.muheda.home_module.databinding.AssectDetilBinding;
import com.example.muheda.home_module.databinding.DialogFanjifenBinding;
import com.example.muheda.home_module.databinding.DialogHomeLayoutObscurationBinding;
import com.example.muheda.home_module.databinding.DialogServiceAssuranceBinding;
import com.example.muheda.home_module.databinding.FragmentDataBinding;
import com.example.muheda.home_module.databinding.FragmentHomeBinding;
import com.example.muheda.home_module.databinding.HomeAssetDialogBinding;
import com.example.muheda.home_module.databinding.HomeDataIntroduceBinding;
import com.example.muheda.home_module.databinding.HomeInterrItemBinding;
import com.example.muheda.home_module.databinding.HomePopDialogBinding;
import com.example.muheda.home_module.databinding.HomeServiceItemBinding;
import com.example.muheda.home_module.databinding.HomeShopIntroduceBinding;
import com.example.muheda.home_module.databinding.HomefragmentDataItemAdvertisingBinding;
import com.example.muheda.home_module.databinding.HomefragmentDataItemBinding;
import com.example.muheda.home_module.databinding.HomefragmentDataItemFloorBinding;
import com.example.muheda.home_module.databinding.HomefragmentDataItemMoreBinding;
import com.example.muheda.home_module.databinding.HomefragmentDataItemSubsidyBinding;
import com.example.muheda.home_module.databinding.ServiceAssuranceItemBinding;
import com.example.muheda.home_module.databinding.ShopBuyBinding;
import com.example.muheda.home_module.databinding.ShopDetilIntroduceBinding;
import com.example.muheda.home_module.databinding.ShopProductDetilBinding;
import com.example.muheda.home_module.databinding.ShopSpecBinding;
import com.example.muheda.home_module.databinding.ShopSpecDialogBinding;
import com.example.muheda.home_module.databinding.TestOneBinding;
import com.example.muheda.home_module.databinding.TestThreeBinding;
import com.example.muheda.home_module.databinding.TestTwoBinding;
import com.example.muheda.home_module.databinding.TitleLayout1Binding;
import com.example.muheda.idas.databinding.DialogIdasNotesBinding;
import com.example.muheda.idas.databinding.IdasDialogBinding;
import com.example.muheda.intelligent_module.databinding.ActivityDailyItemBinding;
import com.example.muheda.intelligent_module.databinding.ActivityDailyRewardViewAggregateScoreBinding;
import com.example.muheda.intelligent_module.databinding.ActivityDailyRewardViewDataListBinding;
import com.example.muheda.intelligent_module.databinding.ActivityDailyRewardViewDataUploadBinding;
import com.example.muheda.intelligent_module.databinding.ActivityDailyRewardViewNoDataBinding;
import com.example.muheda.intelligent_module.databinding.ActivityDailyRewardViewPayrollDataListBinding;
import com.example.muheda.intelligent_module.databinding.ActivityDriveMoreBinding;
import com.example.muheda.intelligent_module.databinding.ActivityDriveSafeIntellBinding;
import com.example.muheda.intelligent_module.databinding.ActivityEditServiceBinding;
import com.example.muheda.intelligent_module.databinding.ActivityIntelligentDailyRewardBinding;
import com.example.muheda.intelligent_module.databinding.ActivityIntelligentRewardBackBinding;
import com.example.muheda.intelligent_module.databinding.ActivityRechargeRecordBinding;
import com.example.muheda.intelligent_module.databinding.ActivityUploadChooseCarBinding;
import com.example.muheda.intelligent_module.databinding.ActivityUploadDetailBinding;
import com.example.muheda.intelligent_module.databinding.ActivityUploadDrivingBinding;
import com.example.muheda.intelligent_module.databinding.ConItemUploadBinding;
import com.example.muheda.intelligent_module.databinding.DialogDriveItemSelectCarBinding;
import com.example.muheda.intelligent_module.databinding.DialogDriveSelectCarBinding;
import com.example.muheda.intelligent_module.databinding.DriveSafeDefaultBinding;
import com.example.muheda.intelligent_module.databinding.DriveSafeDefaultFunctionBinding;
import com.example.muheda.intelligent_module.databinding.DriveSafeDetailViewGradeBinding;
import com.example.muheda.intelligent_module.databinding.DriveSafeDetailViewNoServiceBinding;
import com.example.muheda.intelligent_module.databinding.DriveSafeDetailViewNotificationBinding;
import com.example.muheda.intelligent_module.databinding.DriveSafeDetailViewSubsidyBinding;
import com.example.muheda.intelligent_module.databinding.DriveSafeDetilBinding;
import com.example.muheda.intelligent_module.databinding.DriveSafeDeviceBinding;
import com.example.muheda.intelligent_module.databinding.DriveSafeFunctionBinding;
import com.example.muheda.intelligent_module.databinding.DriveSafeItemBinding;
import com.example.muheda.intelligent_module.databinding.DriveSafeSelectCarBinding;
import com.example.muheda.intelligent_module.databinding.DriveStateBinding;
import com.example.muheda.intelligent_module.databinding.UploadDriveChooseBinding;
import com.example.muheda.intelligent_module.databinding.UploadDriveFinishBinding;
import com.example.muheda.mhdsystemkit.databinding.GeneralDlgBaseBinding;
import com.mhd.basekit.databinding.ActivityWebViewBinding;
import com.mhd.basekit.databinding.DataStateBinding;
import com.mhd.basekit.databinding.NetErrorBinding;
import com.mhd.basekit.databinding.NetLoadingBinding;
import com.mhd.basekit.databinding.NetNoDataBinding;
import com.mhd.basekit.databinding.TitleBinding;
import com.eltara.R;
import com.eltara.data.databinding.ActivityAdvertisingBinding;
import com.eltara.data.databinding.ActivityCarDataBinding;
import com.eltara.data.databinding.ActivityDataDetailsBinding;
import com.eltara.data.databinding.ActivityDataListsBinding;
import com.eltara.data.databinding.ActivityDataMainBinding;
import com.eltara.data.databinding.ActivityGarageBinding;
import com.eltara.data.databinding.CarDataCarBinding;
import com.eltara.data.databinding.CarDataDataBinding;
import com.eltara.data.databinding.CarDataDataDriveBinding;
import com.eltara.data.databinding.CarDataDataPortraitBinding;
import com.eltara.data.databinding.CarDataSetvicesBinding;
import com.eltara.data.databinding.CommonTitleBinding;
import com.eltara.data.databinding.DlgDataValueOnBinding;
import com.eltara.data.databinding.ItemCarDataBinding;
import com.eltara.data.databinding.ItemCarListBinding;
import com.eltara.data.databinding.TitleGoneBinding;
import com.eltara.data.databinding.ViewAllTripNodataBinding;
import com.eltara.data.databinding.ViewDetailsDataLoadingBinding;
import com.eltara.data.databinding.ViewDetailsNodataBinding;
import com.eltara.databinding.AccountassociationactivityBinding;
import com.eltara.databinding.ActiivtyspecialactivityBinding;
import com.eltara.databinding.ActivityBondeDevices1Binding;
import com.eltara.databinding.ActivityBondeDevices2Binding;
import com.eltara.databinding.ActivityDataOldmBinding;
import com.eltara.databinding.ActivityDeviceBinding;
import com.eltara.databinding.ActivityDeviceDetilBinding;
import com.eltara.databinding.ActivityDrivingSafeBinding;
import com.eltara.databinding.ActivityEducationBinding;
import com.eltara.databinding.ActivityEducationCommitBinding;
import com.eltara.databinding.ActivityIntegrationBinding;
import com.eltara.databinding.ActivityMyassetBinding;
import com.eltara.databinding.ActivityObdDetilBinding;
import com.eltara.databinding.ActivityRewardBackBinding;
import com.eltara.databinding.ActivitySystemBinding;
import com.eltara.databinding.ActivityValueReflectBinding;
import com.eltara.databinding.ActivitysetepBinding;
import com.eltara.databinding.AssectDetilOldmBinding;
import com.eltara.databinding.FragmentMyBinding;
import com.eltara.databinding.IdasNotesDialogBinding;
import com.eltara.databinding.IntelligentinformationactivityBinding;
import com.eltara.databinding.LogisticsassistantBinding;
import com.eltara.databinding.MessagecenteractivityBinding;
import com.eltara.databinding.OdbDialogBinding;
import com.eltara.databinding.PropertycapitalactivityBinding;
import com.eltara.databinding.PropertychangeactivityBinding;
import com.eltara.databinding.ServiceAssuranceDialogBinding;
import com.eltara.databinding.SysteminformationactivityBinding;
import com.eltara.databinding.TitleDbLayoutBinding;
import com.eltara.databinding.TitleDbLoadingLayoutBinding;
import com.eltara.databinding.TitleDbLoadingLayoutTwoBinding;
import com.eltara.databinding.UserYsDialogBinding;

/**
 * Package-private, so only code in android.databinding can construct or call it. It has no
 * instance fields, so every instance gives the same answers and there is nothing to set up or tear
 * down between calls.
 */
class DataBinderMapper {
  /**
   * A static final int initialised with a literal is a compile-time constant, so code in this
   * package that reads it gets the value inlined when it is compiled.
   */
  final static int TARGET_MIN_SDK = 17;
  /**
   * Explicit no-argument constructor with nothing to initialise, because all lookup data lives in
   * static tables and switch statements.
   */
  public DataBinderMapper() {
  }

  /**
   * Returns the binding for a single-root layout by switching on layoutId and delegating to that
   * binding class's static bind(View, DataBindingComponent). The view should be the inflated root
   * of the layout named by layoutId, and bindingComponent is forwarded unchanged. For example,
   * layoutId == R.layout.title returns TitleBinding.bind(view, bindingComponent). Any id not
   * listed here falls out of the switch and yields null, including the 0 that getLayoutId returns
   * for an unknown tag, so callers must check for null before using the result.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Every case label is an R.layout field of com.eltara.R, including layouts from the other
    // modules whose binding classes are imported above. A case label must be a compile-time
    // constant, and on Android only the application module's R has final layout fields.
    // Library-module R fields are not final and cannot be used here. Case order is alphabetical by
    // layout name and does not affect the result.
    switch(layoutId) {
                // Every case returns at once, so no case falls through into the next. If a return
                // were dropped, control would run into the following case's bind call and return a
                // binding of an unrelated class.
                case R.layout.accountassociationactivity:
                    return AccountassociationactivityBinding.bind(view, bindingComponent);
                // Layout names are matched exactly as the R field spells them, including unusual
                // spellings like this one. Renaming a layout file changes both the R field and the
                // binding class name, so the case label and the bind call must change together,
                // along with the tag string and hash in getLayoutId.
                case R.layout.actiivtyspecialactivity:
                    return ActiivtyspecialactivityBinding.bind(view, bindingComponent);
                // The binding class name is the layout name converted from snake_case to
                // PascalCase with Binding appended, so activity_advertising pairs with
                // ActivityAdvertisingBinding. That rule is the way to check a case against its
                // import. Cases from different module packages are interleaved because they are
                // sorted by layout name, so search by name rather than by package.
                case R.layout.activity_advertising:
                    return ActivityAdvertisingBinding.bind(view, bindingComponent);
                // Layouts that share a prefix still get independent cases, because the switch
                // compares whole int values. activity_apply_return and
                // activity_apply_return_detail therefore never match each other's case.
                case R.layout.activity_apply_return:
                    return ActivityApplyReturnBinding.bind(view, bindingComponent);
                case R.layout.activity_apply_return_detail:
                    return ActivityApplyReturnDetailBinding.bind(view, bindingComponent);
                // A trailing digit in a layout name stays in the class name, giving
                // ActivityBondeDevices1Binding and ActivityBondeDevices2Binding. As far as this
                // switch is concerned the two layouts are unrelated.
                case R.layout.activity_bonde_devices1:
                    return ActivityBondeDevices1Binding.bind(view, bindingComponent);
                case R.layout.activity_bonde_devices2:
                    return ActivityBondeDevices2Binding.bind(view, bindingComponent);
                // Case labels must be distinct constants, and Java rejects a switch with a
                // duplicate label at compile time. Taking every id from one R class keeps the
                // labels distinct, because each layout has its own id there.
                case R.layout.activity_car_data:
                    return ActivityCarDataBinding.bind(view, bindingComponent);
                case R.layout.activity_contract_invalid:
                    return ActivityContractInvalidBinding.bind(view, bindingComponent);
                // The five activity_daily_reward_view_* cases below each return a different
                // binding class. Which one a caller gets depends only on the layoutId passed, not
                // on anything inside the view.
                case R.layout.activity_daily_item:
                    return ActivityDailyItemBinding.bind(view, bindingComponent);
                case R.layout.activity_daily_reward_view_aggregate_score:
                    return ActivityDailyRewardViewAggregateScoreBinding.bind(view, bindingComponent);
                case R.layout.activity_daily_reward_view_data_list:
                    return ActivityDailyRewardViewDataListBinding.bind(view, bindingComponent);
                case R.layout.activity_daily_reward_view_data_upload:
                    return ActivityDailyRewardViewDataUploadBinding.bind(view, bindingComponent);
                case R.layout.activity_daily_reward_view_no_data:
                    return ActivityDailyRewardViewNoDataBinding.bind(view, bindingComponent);
                case R.layout.activity_daily_reward_view_payroll_data_list:
                    return ActivityDailyRewardViewPayrollDataListBinding.bind(view, bindingComponent);
                // activity_data, activity_data_details, activity_data_lists, activity_data_main
                // and activity_data_oldm come from three different packages (home_module, the data
                // package and the top-level app package). Only the exact id chooses among them.
                case R.layout.activity_data:
                    return ActivityDataBinding.bind(view, bindingComponent);
                case R.layout.activity_data_details:
                    return ActivityDataDetailsBinding.bind(view, bindingComponent);
                case R.layout.activity_data_lists:
                    return ActivityDataListsBinding.bind(view, bindingComponent);
                case R.layout.activity_data_main:
                    return ActivityDataMainBinding.bind(view, bindingComponent);
                case R.layout.activity_data_oldm:
                    return ActivityDataOldmBinding.bind(view, bindingComponent);
                // activity_device and activity_device_detil are separate cases with separate
                // binding classes; the shared prefix has no effect on matching.
                case R.layout.activity_device:
                    return ActivityDeviceBinding.bind(view, bindingComponent);
                case R.layout.activity_device_detil:
                    return ActivityDeviceDetilBinding.bind(view, bindingComponent);
                case R.layout.activity_drive_more:
                    return ActivityDriveMoreBinding.bind(view, bindingComponent);
                case R.layout.activity_drive_safe_intell:
                    return ActivityDriveSafeIntellBinding.bind(view, bindingComponent);
                // activity_driving_safe and activity_drive_safe_intell come from different
                // packages and bind to unrelated classes despite their similar names.
                case R.layout.activity_driving_safe:
                    return ActivityDrivingSafeBinding.bind(view, bindingComponent);
                case R.layout.activity_edit_service:
                    return ActivityEditServiceBinding.bind(view, bindingComponent);
                case R.layout.activity_education:
                    return ActivityEducationBinding.bind(view, bindingComponent);
                case R.layout.activity_education_commit:
                    return ActivityEducationCommitBinding.bind(view, bindingComponent);
                case R.layout.activity_floor_detail:
                    return ActivityFloorDetailBinding.bind(view, bindingComponent);
                case R.layout.activity_garage:
                    return ActivityGarageBinding.bind(view, bindingComponent);
                case R.layout.activity_integration:
                    return ActivityIntegrationBinding.bind(view, bindingComponent);
                case R.layout.activity_intelligent_daily_reward:
                    return ActivityIntelligentDailyRewardBinding.bind(view, bindingComponent);
                case R.layout.activity_intelligent_reward_back:
                    return ActivityIntelligentRewardBackBinding.bind(view, bindingComponent);
                // activity_invoice_information_item has its own id. An item view passed in with
                // the parent layout's id would be bound with the parent's class, so the id passed
                // must describe the view actually given.
                case R.layout.activity_invoice_information:
                    return ActivityInvoiceInformationBinding.bind(view, bindingComponent);
                case R.layout.activity_invoice_information_item:
                    return ActivityInvoiceInformationItemBinding.bind(view, bindingComponent);
                case R.layout.activity_large_image:
                    return ActivityLargeImageBinding.bind(view, bindingComponent);
                case R.layout.activity_my_address:
                    return ActivityMyAddressBinding.bind(view, bindingComponent);
                case R.layout.activity_my_order:
                    return ActivityMyOrderBinding.bind(view, bindingComponent);
                // The name here is activity_myasset with no underscore before asset, and that
                // exact spelling is what both the R field and the tag string in getLayoutId use.
                case R.layout.activity_myasset:
                    return ActivityMyassetBinding.bind(view, bindingComponent);
                case R.layout.activity_newly_address:
                    return ActivityNewlyAddressBinding.bind(view, bindingComponent);
                case R.layout.activity_obd_detil:
                    return ActivityObdDetilBinding.bind(view, bindingComponent);
                case R.layout.activity_order_detail:
                    return ActivityOrderDetailBinding.bind(view, bindingComponent);
                case R.layout.activity_recharge_record:
                    return ActivityRechargeRecordBinding.bind(view, bindingComponent);
                case R.layout.activity_reward_back:
                    return ActivityRewardBackBinding.bind(view, bindingComponent);
                case R.layout.activity_sale_area:
                    return ActivitySaleAreaBinding.bind(view, bindingComponent);
                case R.layout.activity_search:
                    return ActivitySearchBinding.bind(view, bindingComponent);
                case R.layout.activity_see_more:
                    return ActivitySeeMoreBinding.bind(view, bindingComponent);
                case R.layout.activity_shop_detil:
                    return ActivityShopDetilBinding.bind(view, bindingComponent);
                case R.layout.activity_system:
                    return ActivitySystemBinding.bind(view, bindingComponent);
                // Test layouts are mapped like any other. Removing such a layout means removing
                // its case here, its import, and its entry in getLayoutId; otherwise compilation
                // fails on the missing R field or class.
                case R.layout.activity_test:
                    return ActivityTestBinding.bind(view, bindingComponent);
                case R.layout.activity_upload_choose_car:
                    return ActivityUploadChooseCarBinding.bind(view, bindingComponent);
                case R.layout.activity_upload_detail:
                    return ActivityUploadDetailBinding.bind(view, bindingComponent);
                case R.layout.activity_upload_driving:
                    return ActivityUploadDrivingBinding.bind(view, bindingComponent);
                case R.layout.activity_value_reflect:
                    return ActivityValueReflectBinding.bind(view, bindingComponent);
                // Layouts from the basekit package (activity_web_view, data_state, net_error,
                // net_loading, net_no_data, title) are reached through the same imported R ids as
                // everything else in this switch.
                case R.layout.activity_web_view:
                    return ActivityWebViewBinding.bind(view, bindingComponent);
                // activitysetep has no underscores, so its binding class is ActivitysetepBinding,
                // with only the first letter raised.
                case R.layout.activitysetep:
                    return ActivitysetepBinding.bind(view, bindingComponent);
                // assect_detil binds through the home_module class, while assect_detil_oldm binds
                // through the app-package AssectDetilOldmBinding. A caller that casts the result
                // must use the class matching the id it passed.
                case R.layout.assect_detil:
                    return AssectDetilBinding.bind(view, bindingComponent);
                case R.layout.assect_detil_oldm:
                    return AssectDetilOldmBinding.bind(view, bindingComponent);
                // The car_data_* group maps five layouts from the data package. car_data_data and
                // its _drive and _portrait variants are separate ids, so each returns its own
                // binding type.
                case R.layout.car_data_car:
                    return CarDataCarBinding.bind(view, bindingComponent);
                case R.layout.car_data_data:
                    return CarDataDataBinding.bind(view, bindingComponent);
                case R.layout.car_data_data_drive:
                    return CarDataDataDriveBinding.bind(view, bindingComponent);
                case R.layout.car_data_data_portrait:
                    return CarDataDataPortraitBinding.bind(view, bindingComponent);
                case R.layout.car_data_setvices:
                    return CarDataSetvicesBinding.bind(view, bindingComponent);
                // common_title, title, title_db_layout, title_gone and title_layout1 come from
                // different packages and map to different binding classes. The id alone decides
                // which one is returned.
                case R.layout.common_title:
                    return CommonTitleBinding.bind(view, bindingComponent);
                // con_item_bot and con_item_nomal bind through me_module classes, while
                // con_item_upload binds through an intelligent_module class. The shared prefix
                // says nothing about which package owns the layout.
                case R.layout.con_item_bot:
                    return ConItemBotBinding.bind(view, bindingComponent);
                case R.layout.con_item_nomal:
                    return ConItemNomalBinding.bind(view, bindingComponent);
                case R.layout.con_item_upload:
                    return ConItemUploadBinding.bind(view, bindingComponent);
                case R.layout.data_state:
                    return DataStateBinding.bind(view, bindingComponent);
                // The dialog_* cases span me_module, home_module, intelligent_module and the idas
                // package. A dialog's content view is bound the same way as an activity layout,
                // through its root view and layout id.
                case R.layout.dialog_cancel_order:
                    return DialogCancelOrderBinding.bind(view, bindingComponent);
                case R.layout.dialog_check_contract:
                    return DialogCheckContractBinding.bind(view, bindingComponent);
                case R.layout.dialog_confirm_agreement:
                    return DialogConfirmAgreementBinding.bind(view, bindingComponent);
                case R.layout.dialog_drive_item_select_car:
                    return DialogDriveItemSelectCarBinding.bind(view, bindingComponent);
                case R.layout.dialog_drive_select_car:
                    return DialogDriveSelectCarBinding.bind(view, bindingComponent);
                case R.layout.dialog_fanjifen:
                    return DialogFanjifenBinding.bind(view, bindingComponent);
                case R.layout.dialog_get_rewards:
                    return DialogGetRewardsBinding.bind(view, bindingComponent);
                case R.layout.dialog_home_layout_obscuration:
                    return DialogHomeLayoutObscurationBinding.bind(view, bindingComponent);
                // dialog_idas_notes (idas package) and idas_notes_dialog (app package) are two
                // layouts with two binding classes. Only the word order in the layout name tells
                // them apart.
                case R.layout.dialog_idas_notes:
                    return DialogIdasNotesBinding.bind(view, bindingComponent);
                case R.layout.dialog_name_authenticatoin:
                    return DialogNameAuthenticatoinBinding.bind(view, bindingComponent);
                // dialog_service_assurance (home_module) and service_assurance_dialog (app
                // package) differ in the same way. Both exist, so a swap in the id passed would
                // silently return the other class.
                case R.layout.dialog_service_assurance:
                    return DialogServiceAssuranceBinding.bind(view, bindingComponent);
                case R.layout.dialog_sure_contract:
                    return DialogSureContractBinding.bind(view, bindingComponent);
                case R.layout.dialog_upload_picture:
                    return DialogUploadPictureBinding.bind(view, bindingComponent);
                case R.layout.dlg_data_value_on:
                    return DlgDataValueOnBinding.bind(view, bindingComponent);
                // The eleven drive_safe_* layouts from intelligent_module each have their own
                // case. drive_state, just after them, is a separate layout that does not share
                // their prefix.
                case R.layout.drive_safe_default:
                    return DriveSafeDefaultBinding.bind(view, bindingComponent);
                case R.layout.drive_safe_default_function:
                    return DriveSafeDefaultFunctionBinding.bind(view, bindingComponent);
                case R.layout.drive_safe_detail_view_grade:
                    return DriveSafeDetailViewGradeBinding.bind(view, bindingComponent);
                case R.layout.drive_safe_detail_view_no_service:
                    return DriveSafeDetailViewNoServiceBinding.bind(view, bindingComponent);
                case R.layout.drive_safe_detail_view_notification:
                    return DriveSafeDetailViewNotificationBinding.bind(view, bindingComponent);
                case R.layout.drive_safe_detail_view_subsidy:
                    return DriveSafeDetailViewSubsidyBinding.bind(view, bindingComponent);
                case R.layout.drive_safe_detil:
                    return DriveSafeDetilBinding.bind(view, bindingComponent);
                case R.layout.drive_safe_device:
                    return DriveSafeDeviceBinding.bind(view, bindingComponent);
                case R.layout.drive_safe_function:
                    return DriveSafeFunctionBinding.bind(view, bindingComponent);
                case R.layout.drive_safe_item:
                    return DriveSafeItemBinding.bind(view, bindingComponent);
                case R.layout.drive_safe_select_car:
                    return DriveSafeSelectCarBinding.bind(view, bindingComponent);
                case R.layout.drive_state:
                    return DriveStateBinding.bind(view, bindingComponent);
                // Fragment layouts are bound exactly like activity layouts. fragment_my and
                // fragment_my_order differ only by suffix yet belong to different packages.
                case R.layout.fragment_data:
                    return FragmentDataBinding.bind(view, bindingComponent);
                case R.layout.fragment_home:
                    return FragmentHomeBinding.bind(view, bindingComponent);
                case R.layout.fragment_my:
                    return FragmentMyBinding.bind(view, bindingComponent);
                case R.layout.fragment_my_order:
                    return FragmentMyOrderBinding.bind(view, bindingComponent);
                // general_dlg_base is the only layout here bound through the system-kit package's
                // binding class.
                case R.layout.general_dlg_base:
                    return GeneralDlgBaseBinding.bind(view, bindingComponent);
                case R.layout.home_asset_dialog:
                    return HomeAssetDialogBinding.bind(view, bindingComponent);
                case R.layout.home_data_introduce:
                    return HomeDataIntroduceBinding.bind(view, bindingComponent);
                case R.layout.home_interr_item:
                    return HomeInterrItemBinding.bind(view, bindingComponent);
                case R.layout.home_pop_dialog:
                    return HomePopDialogBinding.bind(view, bindingComponent);
                case R.layout.home_service_item:
                    return HomeServiceItemBinding.bind(view, bindingComponent);
                case R.layout.home_shop_introduce:
                    return HomeShopIntroduceBinding.bind(view, bindingComponent);
                // homefragment_data_item and its four suffixed variants (advertising, floor, more,
                // subsidy) are separate layouts. A caller holding one of these views must pass the
                // id of the layout it actually inflated.
                case R.layout.homefragment_data_item:
                    return HomefragmentDataItemBinding.bind(view, bindingComponent);
                case R.layout.homefragment_data_item_advertising:
                    return HomefragmentDataItemAdvertisingBinding.bind(view, bindingComponent);
                case R.layout.homefragment_data_item_floor:
                    return HomefragmentDataItemFloorBinding.bind(view, bindingComponent);
                case R.layout.homefragment_data_item_more:
                    return HomefragmentDataItemMoreBinding.bind(view, bindingComponent);
                case R.layout.homefragment_data_item_subsidy:
                    return HomefragmentDataItemSubsidyBinding.bind(view, bindingComponent);
                case R.layout.idas_dialog:
                    return IdasDialogBinding.bind(view, bindingComponent);
                case R.layout.idas_notes_dialog:
                    return IdasNotesDialogBinding.bind(view, bindingComponent);
                case R.layout.intelligentinformationactivity:
                    return IntelligentinformationactivityBinding.bind(view, bindingComponent);
                // item_car_data and item_car_list both come from the data package and return
                // different binding classes.
                case R.layout.item_car_data:
                    return ItemCarDataBinding.bind(view, bindingComponent);
                case R.layout.item_car_list:
                    return ItemCarListBinding.bind(view, bindingComponent);
                case R.layout.logisticsassistant:
                    return LogisticsassistantBinding.bind(view, bindingComponent);
                case R.layout.messagecenteractivity:
                    return MessagecenteractivityBinding.bind(view, bindingComponent);
                // net_error, net_loading and net_no_data come from basekit, while
                // net_no_data_address and net_no_data_order come from me_module. The prefix alone
                // does not show which package owns a layout.
                case R.layout.net_error:
                    return NetErrorBinding.bind(view, bindingComponent);
                case R.layout.net_loading:
                    return NetLoadingBinding.bind(view, bindingComponent);
                case R.layout.net_no_data:
                    return NetNoDataBinding.bind(view, bindingComponent);
                case R.layout.net_no_data_address:
                    return NetNoDataAddressBinding.bind(view, bindingComponent);
                case R.layout.net_no_data_order:
                    return NetNoDataOrderBinding.bind(view, bindingComponent);
                case R.layout.odb_dialog:
                    return OdbDialogBinding.bind(view, bindingComponent);
                // The four order_btn_* layouts (cancel, confirm, delete, pay) each return their
                // own binding class, even though the names suggest the same structure.
                case R.layout.order_btn_cancel:
                    return OrderBtnCancelBinding.bind(view, bindingComponent);
                case R.layout.order_btn_confirm:
                    return OrderBtnConfirmBinding.bind(view, bindingComponent);
                case R.layout.order_btn_delete:
                    return OrderBtnDeleteBinding.bind(view, bindingComponent);
                case R.layout.order_btn_pay:
                    return OrderBtnPayBinding.bind(view, bindingComponent);
                // The five order_detail_* cases from me_module map address, bottom, list,
                // list_button and logistics. order_detail_list and order_detail_list_button are
                // distinct ids.
                case R.layout.order_detail_address:
                    return OrderDetailAddressBinding.bind(view, bindingComponent);
                case R.layout.order_detail_bottom:
                    return OrderDetailBottomBinding.bind(view, bindingComponent);
                case R.layout.order_detail_list:
                    return OrderDetailListBinding.bind(view, bindingComponent);
                case R.layout.order_detail_list_button:
                    return OrderDetailListButtonBinding.bind(view, bindingComponent);
                case R.layout.order_detail_logistics:
                    return OrderDetailLogisticsBinding.bind(view, bindingComponent);
                case R.layout.propertycapitalactivity:
                    return PropertycapitalactivityBinding.bind(view, bindingComponent);
                case R.layout.propertychangeactivity:
                    return PropertychangeactivityBinding.bind(view, bindingComponent);
                // The three return_detail_* layouts are separate from activity_apply_return_detail
                // above, despite the overlapping words.
                case R.layout.return_detail_buyer_return:
                    return ReturnDetailBuyerReturnBinding.bind(view, bindingComponent);
                case R.layout.return_detail_end:
                    return ReturnDetailEndBinding.bind(view, bindingComponent);
                case R.layout.return_detail_seller_process:
                    return ReturnDetailSellerProcessBinding.bind(view, bindingComponent);
                case R.layout.service_assurance_dialog:
                    return ServiceAssuranceDialogBinding.bind(view, bindingComponent);
                case R.layout.service_assurance_item:
                    return ServiceAssuranceItemBinding.bind(view, bindingComponent);
                // The shop_* group comes from home_module. shop_spec and shop_spec_dialog are
                // distinct ids with distinct binding classes.
                case R.layout.shop_buy:
                    return ShopBuyBinding.bind(view, bindingComponent);
                case R.layout.shop_detil_introduce:
                    return ShopDetilIntroduceBinding.bind(view, bindingComponent);
                case R.layout.shop_product_detil:
                    return ShopProductDetilBinding.bind(view, bindingComponent);
                case R.layout.shop_spec:
                    return ShopSpecBinding.bind(view, bindingComponent);
                case R.layout.shop_spec_dialog:
                    return ShopSpecDialogBinding.bind(view, bindingComponent);
                case R.layout.systeminformationactivity:
                    return SysteminformationactivityBinding.bind(view, bindingComponent);
                // The cases are sorted alphabetically, so test_three comes before test_two; the
                // order has no effect on which case matches.
                case R.layout.test_one:
                    return TestOneBinding.bind(view, bindingComponent);
                case R.layout.test_three:
                    return TestThreeBinding.bind(view, bindingComponent);
                case R.layout.test_two:
                    return TestTwoBinding.bind(view, bindingComponent);
                case R.layout.title:
                    return TitleBinding.bind(view, bindingComponent);
                case R.layout.title_db_layout:
                    return TitleDbLayoutBinding.bind(view, bindingComponent);
                case R.layout.title_db_loading_layout:
                    return TitleDbLoadingLayoutBinding.bind(view, bindingComponent);
                case R.layout.title_db_loading_layout_two:
                    return TitleDbLoadingLayoutTwoBinding.bind(view, bindingComponent);
                case R.layout.title_gone:
                    return TitleGoneBinding.bind(view, bindingComponent);
                case R.layout.title_layout1:
                    return TitleLayout1Binding.bind(view, bindingComponent);
                // upload_drive_choose and upload_drive_finish bind through intelligent_module
                // classes, separate from the activity_upload_* cases.
                case R.layout.upload_drive_choose:
                    return UploadDriveChooseBinding.bind(view, bindingComponent);
                case R.layout.upload_drive_finish:
                    return UploadDriveFinishBinding.bind(view, bindingComponent);
                case R.layout.user_ys_dialog:
                    return UserYsDialogBinding.bind(view, bindingComponent);
                case R.layout.view_all_trip_nodata:
                    return ViewAllTripNodataBinding.bind(view, bindingComponent);
                case R.layout.view_apply_return:
                    return ViewApplyReturnBinding.bind(view, bindingComponent);
                case R.layout.view_details_data_loading:
                    return ViewDetailsDataLoadingBinding.bind(view, bindingComponent);
                case R.layout.view_details_nodata:
                    return ViewDetailsNodataBinding.bind(view, bindingComponent);
                // The six view_invoice_information_* layouts (common, details, empty, three_type,
                // title, wait) each return their own binding class from me_module.
                case R.layout.view_invoice_information_common:
                    return ViewInvoiceInformationCommonBinding.bind(view, bindingComponent);
                case R.layout.view_invoice_information_details:
                    return ViewInvoiceInformationDetailsBinding.bind(view, bindingComponent);
                case R.layout.view_invoice_information_empty:
                    return ViewInvoiceInformationEmptyBinding.bind(view, bindingComponent);
                case R.layout.view_invoice_information_three_type:
                    return ViewInvoiceInformationThreeTypeBinding.bind(view, bindingComponent);
                case R.layout.view_invoice_information_title:
                    return ViewInvoiceInformationTitleBinding.bind(view, bindingComponent);
                // Last case of the switch. Any layout added to the module packages needs a case
                // here and a matching tag entry in getLayoutId, or binding by tag will not reach
                // it.
                case R.layout.view_invoice_information_wait:
                    return ViewInvoiceInformationWaitBinding.bind(view, bindingComponent);
        }
        // Reached only when layoutId matched no case, for example the 0 from a failed tag lookup
        // or the id of any layout not listed above. Null is this method's only not-found signal;
        // it throws nothing of its own.
        return null;
  }

  /**
   * Multi-root variant taking an array of root views. No layout is listed here, so it returns null
   * for any layoutId and any array, including a null or empty one. Callers must treat null as no
   * binding.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    return null;
  }

  /**
   * Turns a root-view tag back into its R.layout id in two steps: String.hashCode picks a case,
   * then String.equals confirms the exact text, because different strings can share a hash. For
   * example, "layout/title_0" reaches its case and returns R.layout.title, while "layout/title_1"
   * fails equals in whatever case it reaches and gets 0. The result is meant to be passed to
   * getDataBinder.
   */
  int getLayoutId(String tag) {
    // Checked before hashCode, because calling it on null throws NullPointerException. A missing
    // tag therefore gives 0, the same value as an unrecognised tag.
    if (tag == null) {
      return 0;
    }
    // String.hashCode is s[0]*31^(n-1) + ... + s[n-1] with int overflow wrapping. That is why the
    // case values below cover the whole signed int range, negative ones included.
    final int code = tag.hashCode();
    // Case values are listed in ascending numeric order. The order has no effect on the result,
    // since Java only tests each label for equality and rejects duplicate labels.
    switch(code) {
      // A case value must be the hashCode of the string its equals check names. If a layout is
      // renamed, the constant and the string must change together; otherwise the new tag's hash
      // never reaches this check and the lookup returns 0.
      case -2130091011:
        // The equals check guards against another tag whose hash equals this constant. Without it,
        // such a tag would be given this layout's id and bound with an unrelated binding class.
        if(tag.equals("layout/activity_see_more_0")) {
          return R.layout.activity_see_more;
        }
        // break rather than return, so every failed match leaves the switch the same way and ends
        // at the single return 0 below.
        break;
      case -2125327588:
        if(tag.equals("layout/title_gone_0")) {
          return R.layout.title_gone;
        }
        break;
      // Tags that share a prefix still hash far apart: "layout/net_no_data_0",
      // "layout/net_no_data_address_0" and "layout/net_no_data_order_0" sit in widely separated
      // cases. Related layouts are not grouped in this switch.
      case -2060448046:
        if(tag.equals("layout/net_no_data_0")) {
          return R.layout.net_no_data;
        }
        break;
      case -2059780384:
        if(tag.equals("layout/dialog_fanjifen_0")) {
          return R.layout.dialog_fanjifen;
        }
        break;
      case -2043616907:
        if(tag.equals("layout/order_btn_delete_0")) {
          return R.layout.order_btn_delete;
        }
        break;
      case -2022464402:
        if(tag.equals("layout/view_details_nodata_0")) {
          return R.layout.view_details_nodata;
        }
        break;
      case -2013280334:
        if(tag.equals("layout/net_error_0")) {
          return R.layout.net_error;
        }
        break;
      case -1959585465:
        if(tag.equals("layout/dialog_drive_item_select_car_0")) {
          return R.layout.dialog_drive_item_select_car;
        }
        break;
      // Every tag listed ends in "_0". A tag with any other suffix, such as "layout/shop_buy_1",
      // fails every equals check and yields 0.
      case -1945385421:
        if(tag.equals("layout/shop_buy_0")) {
          return R.layout.shop_buy;
        }
        break;
      case -1854539111:
        if(tag.equals("layout/activity_drive_safe_intell_0")) {
          return R.layout.activity_drive_safe_intell;
        }
        break;
      case -1839870509:
        if(tag.equals("layout/shop_product_detil_0")) {
          return R.layout.shop_product_detil;
        }
        break;
      case -1805380750:
        if(tag.equals("layout/upload_drive_finish_0")) {
          return R.layout.upload_drive_finish;
        }
        break;
      case -1771503774:
        if(tag.equals("layout/assect_detil_0")) {
          return R.layout.assect_detil;
        }
        break;
      case -1725555115:
        if(tag.equals("layout/activity_upload_detail_0")) {
          return R.layout.activity_upload_detail;
        }
        break;
      case -1703081965:
        if(tag.equals("layout/homefragment_data_item_advertising_0")) {
          return R.layout.homefragment_data_item_advertising;
        }
        break;
      // equals compares the whole string, so "layout/fragment_my_0" returns only
      // R.layout.fragment_my. It is never taken as a prefix of "layout/fragment_my_order_0", which
      // has its own case.
      case -1676979001:
        if(tag.equals("layout/fragment_my_0")) {
          return R.layout.fragment_my;
        }
        break;
      case -1625932074:
        if(tag.equals("layout/fragment_my_order_0")) {
          return R.layout.fragment_my_order;
        }
        break;
      case -1556372535:
        if(tag.equals("layout/dialog_drive_select_car_0")) {
          return R.layout.dialog_drive_select_car;
        }
        break;
      case -1542477959:
        if(tag.equals("layout/view_invoice_information_details_0")) {
          return R.layout.view_invoice_information_details;
        }
        break;
      case -1512733628:
        if(tag.equals("layout/idas_notes_dialog_0")) {
          return R.layout.idas_notes_dialog;
        }
        break;
      case -1477309076:
        if(tag.equals("layout/dialog_cancel_order_0")) {
          return R.layout.dialog_cancel_order;
        }
        break;
      case -1462143526:
        if(tag.equals("layout/homefragment_data_item_subsidy_0")) {
          return R.layout.homefragment_data_item_subsidy;
        }
        break;
      case -1439955807:
        if(tag.equals("layout/net_no_data_order_0")) {
          return R.layout.net_no_data_order;
        }
        break;
      case -1402123788:
        if(tag.equals("layout/activity_data_main_0")) {
          return R.layout.activity_data_main;
        }
        break;
      case -1397787077:
        if(tag.equals("layout/dialog_sure_contract_0")) {
          return R.layout.dialog_sure_contract;
        }
        break;
      case -1381223384:
        if(tag.equals("layout/drive_state_0")) {
          return R.layout.drive_state;
        }
        break;
      case -1366340734:
        if(tag.equals("layout/home_shop_introduce_0")) {
          return R.layout.home_shop_introduce;
        }
        break;
      case -1342228091:
        if(tag.equals("layout/activity_upload_driving_0")) {
          return R.layout.activity_upload_driving;
        }
        break;
      case -1334856671:
        if(tag.equals("layout/activity_data_oldm_0")) {
          return R.layout.activity_data_oldm;
        }
        break;
      case -1308248626:
        if(tag.equals("layout/dlg_data_value_on_0")) {
          return R.layout.dlg_data_value_on;
        }
        break;
      case -1243235131:
        if(tag.equals("layout/fragment_data_0")) {
          return R.layout.fragment_data;
        }
        break;
      case -1197316568:
        if(tag.equals("layout/activity_newly_address_0")) {
          return R.layout.activity_newly_address;
        }
        break;
      case -1165200260:
        if(tag.equals("layout/activity_data_lists_0")) {
          return R.layout.activity_data_lists;
        }
        break;
      case -1152176779:
        if(tag.equals("layout/activity_apply_return_detail_0")) {
          return R.layout.activity_apply_return_detail;
        }
        break;
      case -1134638856:
        if(tag.equals("layout/systeminformationactivity_0")) {
          return R.layout.systeminformationactivity;
        }
        break;
      case -1116851668:
        if(tag.equals("layout/title_layout1_0")) {
          return R.layout.title_layout1;
        }
        break;
      case -1115993926:
        if(tag.equals("layout/fragment_home_0")) {
          return R.layout.fragment_home;
        }
        break;
      case -1108972086:
        if(tag.equals("layout/propertychangeactivity_0")) {
          return R.layout.propertychangeactivity;
        }
        break;
      case -1081152188:
        if(tag.equals("layout/return_detail_seller_process_0")) {
          return R.layout.return_detail_seller_process;
        }
        break;
      case -1055976767:
        if(tag.equals("layout/activity_driving_safe_0")) {
          return R.layout.activity_driving_safe;
        }
        break;
      case -1025066851:
        if(tag.equals("layout/activity_large_image_0")) {
          return R.layout.activity_large_image;
        }
        break;
      case -1015282106:
        if(tag.equals("layout/idas_dialog_0")) {
          return R.layout.idas_dialog;
        }
        break;
      case -988797465:
        if(tag.equals("layout/test_three_0")) {
          return R.layout.test_three;
        }
        break;
      case -958283866:
        if(tag.equals("layout/net_loading_0")) {
          return R.layout.net_loading;
        }
        break;
      case -948229848:
        if(tag.equals("layout/activity_daily_reward_view_aggregate_score_0")) {
          return R.layout.activity_daily_reward_view_aggregate_score;
        }
        break;
      // Tags of basekit layouts resolve to the same imported R ids that getDataBinder switches on,
      // so this result can be passed straight to it.
      case -935106766:
        if(tag.equals("layout/data_state_0")) {
          return R.layout.data_state;
        }
        break;
      case -815256943:
        if(tag.equals("layout/return_detail_buyer_return_0")) {
          return R.layout.return_detail_buyer_return;
        }
        break;
      case -815139935:
        if(tag.equals("layout/drive_safe_function_0")) {
          return R.layout.drive_safe_function;
        }
        break;
      case -760537991:
        if(tag.equals("layout/shop_spec_dialog_0")) {
          return R.layout.shop_spec_dialog;
        }
        break;
      case -744973367:
        if(tag.equals("layout/home_service_item_0")) {
          return R.layout.home_service_item;
        }
        break;
      case -698648313:
        if(tag.equals("layout/view_apply_return_0")) {
          return R.layout.view_apply_return;
        }
        break;
      case -684408606:
        if(tag.equals("layout/home_pop_dialog_0")) {
          return R.layout.home_pop_dialog;
        }
        break;
      case -666053313:
        if(tag.equals("layout/dialog_home_layout_obscuration_0")) {
          return R.layout.dialog_home_layout_obscuration;
        }
        break;
      case -661685966:
        if(tag.equals("layout/car_data_setvices_0")) {
          return R.layout.car_data_setvices;
        }
        break;
      case -649003094:
        if(tag.equals("layout/activity_education_commit_0")) {
          return R.layout.activity_education_commit;
        }
        break;
      case -647096225:
        if(tag.equals("layout/drive_safe_default_function_0")) {
          return R.layout.drive_safe_default_function;
        }
        break;
      case -643794022:
        if(tag.equals("layout/service_assurance_dialog_0")) {
          return R.layout.service_assurance_dialog;
        }
        break;
      case -559200128:
        if(tag.equals("layout/car_data_car_0")) {
          return R.layout.car_data_car;
        }
        break;
      case -535997478:
        if(tag.equals("layout/activity_integration_0")) {
          return R.layout.activity_integration;
        }
        break;
      case -479500558:
        if(tag.equals("layout/home_interr_item_0")) {
          return R.layout.home_interr_item;
        }
        break;
      case -401851872:
        if(tag.equals("layout/order_btn_pay_0")) {
          return R.layout.order_btn_pay;
        }
        break;
      case -382988602:
        if(tag.equals("layout/activity_contract_invalid_0")) {
          return R.layout.activity_contract_invalid;
        }
        break;
      case -355678109:
        if(tag.equals("layout/home_asset_dialog_0")) {
          return R.layout.home_asset_dialog;
        }
        break;
      case -346894212:
        if(tag.equals("layout/activity_edit_service_0")) {
          return R.layout.activity_edit_service;
        }
        break;
      case -340693692:
        if(tag.equals("layout/view_invoice_information_empty_0")) {
          return R.layout.view_invoice_information_empty;
        }
        break;
      case -301251166:
        if(tag.equals("layout/dialog_service_assurance_0")) {
          return R.layout.dialog_service_assurance;
        }
        break;
      case -295904400:
        if(tag.equals("layout/activity_upload_choose_car_0")) {
          return R.layout.activity_upload_choose_car;
        }
        break;
      case -295355922:
        if(tag.equals("layout/activity_obd_detil_0")) {
          return R.layout.activity_obd_detil;
        }
        break;
      case -287876643:
        if(tag.equals("layout/activity_apply_return_0")) {
          return R.layout.activity_apply_return;
        }
        break;
      case -280300147:
        if(tag.equals("layout/order_detail_address_0")) {
          return R.layout.order_detail_address;
        }
        break;
      case -243785634:
        if(tag.equals("layout/general_dlg_base_0")) {
          return R.layout.general_dlg_base;
        }
        break;
      case -202330934:
        if(tag.equals("layout/dialog_confirm_agreement_0")) {
          return R.layout.dialog_confirm_agreement;
        }
        break;
      case -165415954:
        if(tag.equals("layout/con_item_bot_0")) {
          return R.layout.con_item_bot;
        }
        break;
      case -146987040:
        if(tag.equals("layout/drive_safe_detail_view_notification_0")) {
          return R.layout.drive_safe_detail_view_notification;
        }
        break;
      case -140924774:
        if(tag.equals("layout/drive_safe_default_0")) {
          return R.layout.drive_safe_default;
        }
        break;
      case -139714080:
        if(tag.equals("layout/activity_floor_detail_0")) {
          return R.layout.activity_floor_detail;
        }
        break;
      case -127471122:
        if(tag.equals("layout/activity_education_0")) {
          return R.layout.activity_education;
        }
        break;
      case -126642624:
        if(tag.equals("layout/car_data_data_0")) {
          return R.layout.car_data_data;
        }
        break;
      case -123451444:
        if(tag.equals("layout/order_detail_list_button_0")) {
          return R.layout.order_detail_list_button;
        }
        break;
      case -97104076:
        if(tag.equals("layout/order_detail_bottom_0")) {
          return R.layout.order_detail_bottom;
        }
        break;
      case -40282114:
        if(tag.equals("layout/activity_daily_reward_view_no_data_0")) {
          return R.layout.activity_daily_reward_view_no_data;
        }
        break;
      case -24120433:
        if(tag.equals("layout/view_invoice_information_title_0")) {
          return R.layout.view_invoice_information_title;
        }
        break;
      case -17251973:
        if(tag.equals("layout/homefragment_data_item_floor_0")) {
          return R.layout.homefragment_data_item_floor;
        }
        break;
      case 13011855:
        if(tag.equals("layout/drive_safe_detil_0")) {
          return R.layout.drive_safe_detil;
        }
        break;
      case 62574581:
        if(tag.equals("layout/activity_value_reflect_0")) {
          return R.layout.activity_value_reflect;
        }
        break;
      case 101625572:
        if(tag.equals("layout/activity_search_0")) {
          return R.layout.activity_search;
        }
        break;
      case 130239342:
        if(tag.equals("layout/homefragment_data_item_0")) {
          return R.layout.homefragment_data_item;
        }
        break;
      case 166405926:
        if(tag.equals("layout/activity_data_0")) {
          return R.layout.activity_data;
        }
        break;
      case 176018083:
        if(tag.equals("layout/dialog_upload_picture_0")) {
          return R.layout.dialog_upload_picture;
        }
        break;
      case 186180461:
        if(tag.equals("layout/item_car_data_0")) {
          return R.layout.item_car_data;
        }
        break;
      case 188201968:
        if(tag.equals("layout/title_db_layout_0")) {
          return R.layout.title_db_layout;
        }
        break;
      case 241271846:
        if(tag.equals("layout/activity_drive_more_0")) {
          return R.layout.activity_drive_more;
        }
        break;
      case 304081584:
        if(tag.equals("layout/shop_spec_0")) {
          return R.layout.shop_spec;
        }
        break;
      case 311981373:
        if(tag.equals("layout/activity_reward_back_0")) {
          return R.layout.activity_reward_back;
        }
        break;
      // activity_device and activity_device_detil are found by hash, not by name order. Their
      // cases are far apart because their hashes are.
      case 322171922:
        if(tag.equals("layout/activity_device_0")) {
          return R.layout.activity_device;
        }
        break;
      case 322783891:
        if(tag.equals("layout/title_db_loading_layout_0")) {
          return R.layout.title_db_loading_layout;
        }
        break;
      case 356680707:
        if(tag.equals("layout/view_all_trip_nodata_0")) {
          return R.layout.view_all_trip_nodata;
        }
        break;
      case 392662084:
        if(tag.equals("layout/drive_safe_detail_view_grade_0")) {
          return R.layout.drive_safe_detail_view_grade;
        }
        break;
      case 422590305:
        if(tag.equals("layout/item_car_list_0")) {
          return R.layout.item_car_list;
        }
        break;
      case 447792967:
        if(tag.equals("layout/net_no_data_address_0")) {
          return R.layout.net_no_data_address;
        }
        break;
      case 460364959:
        if(tag.equals("layout/drive_safe_device_0")) {
          return R.layout.drive_safe_device;
        }
        break;
      case 462243433:
        if(tag.equals("layout/activity_data_details_0")) {
          return R.layout.activity_data_details;
        }
        break;
      case 466369003:
        if(tag.equals("layout/actiivtyspecialactivity_0")) {
          return R.layout.actiivtyspecialactivity;
        }
        break;
      case 486383914:
        if(tag.equals("layout/activity_advertising_0")) {
          return R.layout.activity_advertising;
        }
        break;
      case 520150038:
        if(tag.equals("layout/view_invoice_information_common_0")) {
          return R.layout.view_invoice_information_common;
        }
        break;
      case 565170289:
        if(tag.equals("layout/activity_car_data_0")) {
          return R.layout.activity_car_data;
        }
        break;
      case 626986680:
        if(tag.equals("layout/order_btn_confirm_0")) {
          return R.layout.order_btn_confirm;
        }
        break;
      case 628154894:
        if(tag.equals("layout/activity_test_0")) {
          return R.layout.activity_test;
        }
        break;
      case 631335491:
        if(tag.equals("layout/shop_detil_introduce_0")) {
          return R.layout.shop_detil_introduce;
        }
        break;
      case 647097081:
        if(tag.equals("layout/accountassociationactivity_0")) {
          return R.layout.accountassociationactivity;
        }
        break;
      case 664976103:
        if(tag.equals("layout/order_detail_list_0")) {
          return R.layout.order_detail_list;
        }
        break;
      case 675646263:
        if(tag.equals("layout/dialog_name_authenticatoin_0")) {
          return R.layout.dialog_name_authenticatoin;
        }
        break;
      case 688131564:
        if(tag.equals("layout/order_detail_logistics_0")) {
          return R.layout.order_detail_logistics;
        }
        break;
      case 697109804:
        if(tag.equals("layout/activity_web_view_0")) {
          return R.layout.activity_web_view;
        }
        break;
      case 702786550:
        if(tag.equals("layout/upload_drive_choose_0")) {
          return R.layout.upload_drive_choose;
        }
        break;
      // These two tags differ in one character that has two characters after it, so their hashes
      // differ by ('2' - '1') * 31^2 = 961. Indeed 726605902 - 726604941 = 961, which shows
      // directly how these constants follow from String.hashCode.
      case 726604941:
        if(tag.equals("layout/activity_bonde_devices1_0")) {
          return R.layout.activity_bonde_devices1;
        }
        break;
      // This entry sits next to the previous one only because of that 961 gap. Each still needs
      // its own equals check, because a close hash says nothing about whether the text matches.
      case 726605902:
        if(tag.equals("layout/activity_bonde_devices2_0")) {
          return R.layout.activity_bonde_devices2;
        }
        break;
      case 732697100:
        if(tag.equals("layout/dialog_check_contract_0")) {
          return R.layout.dialog_check_contract;
        }
        break;
      case 764721806:
        if(tag.equals("layout/propertycapitalactivity_0")) {
          return R.layout.propertycapitalactivity;
        }
        break;
      case 771096801:
        if(tag.equals("layout/logisticsassistant_0")) {
          return R.layout.logisticsassistant;
        }
        break;
      case 782353962:
        if(tag.equals("layout/activitysetep_0")) {
          return R.layout.activitysetep;
        }
        break;
      case 913683866:
        if(tag.equals("layout/drive_safe_select_car_0")) {
          return R.layout.drive_safe_select_car;
        }
        break;
      case 928596655:
        if(tag.equals("layout/test_one_0")) {
          return R.layout.test_one;
        }
        break;
      case 933491989:
        if(tag.equals("layout/test_two_0")) {
          return R.layout.test_two;
        }
        break;
      case 988029429:
        if(tag.equals("layout/activity_intelligent_reward_back_0")) {
          return R.layout.activity_intelligent_reward_back;
        }
        break;
      case 995008777:
        if(tag.equals("layout/activity_device_detil_0")) {
          return R.layout.activity_device_detil;
        }
        break;
      case 1017074575:
        if(tag.equals("layout/activity_daily_reward_view_payroll_data_list_0")) {
          return R.layout.activity_daily_reward_view_payroll_data_list;
        }
        break;
      case 1036334283:
        if(tag.equals("layout/car_data_data_drive_0")) {
          return R.layout.car_data_data_drive;
        }
        break;
      case 1086687311:
        if(tag.equals("layout/user_ys_dialog_0")) {
          return R.layout.user_ys_dialog;
        }
        break;
      case 1135448247:
        if(tag.equals("layout/activity_my_order_0")) {
          return R.layout.activity_my_order;
        }
        break;
      case 1185779616:
        if(tag.equals("layout/view_invoice_information_wait_0")) {
          return R.layout.view_invoice_information_wait;
        }
        break;
      case 1189066155:
        if(tag.equals("layout/activity_system_0")) {
          return R.layout.activity_system;
        }
        break;
      case 1242974233:
        if(tag.equals("layout/activity_intelligent_daily_reward_0")) {
          return R.layout.activity_intelligent_daily_reward;
        }
        break;
      case 1253137577:
        if(tag.equals("layout/activity_daily_reward_view_data_list_0")) {
          return R.layout.activity_daily_reward_view_data_list;
        }
        break;
      case 1268108256:
        if(tag.equals("layout/title_db_loading_layout_two_0")) {
          return R.layout.title_db_loading_layout_two;
        }
        break;
      case 1308463748:
        if(tag.equals("layout/order_btn_cancel_0")) {
          return R.layout.order_btn_cancel;
        }
        break;
      case 1336435851:
        if(tag.equals("layout/activity_sale_area_0")) {
          return R.layout.activity_sale_area;
        }
        break;
      case 1342531174:
        if(tag.equals("layout/view_invoice_information_three_type_0")) {
          return R.layout.view_invoice_information_three_type;
        }
        break;
      case 1380157564:
        if(tag.equals("layout/car_data_data_portrait_0")) {
          return R.layout.car_data_data_portrait;
        }
        break;
      case 1380304698:
        if(tag.equals("layout/dialog_get_rewards_0")) {
          return R.layout.dialog_get_rewards;
        }
        break;
      case 1422026469:
        if(tag.equals("layout/service_assurance_item_0")) {
          return R.layout.service_assurance_item;
        }
        break;
      case 1430844440:
        if(tag.equals("layout/drive_safe_detail_view_subsidy_0")) {
          return R.layout.drive_safe_detail_view_subsidy;
        }
        break;
      case 1509509342:
        if(tag.equals("layout/activity_order_detail_0")) {
          return R.layout.activity_order_detail;
        }
        break;
      case 1509926365:
        if(tag.equals("layout/activity_my_address_0")) {
          return R.layout.activity_my_address;
        }
        break;
      case 1542448156:
        if(tag.equals("layout/drive_safe_item_0")) {
          return R.layout.drive_safe_item;
        }
        break;
      case 1551173776:
        if(tag.equals("layout/odb_dialog_0")) {
          return R.layout.odb_dialog;
        }
        break;
      case 1594534058:
        if(tag.equals("layout/view_details_data_loading_0")) {
          return R.layout.view_details_data_loading;
        }
        break;
      case 1650023754:
        if(tag.equals("layout/activity_myasset_0")) {
          return R.layout.activity_myasset;
        }
        break;
      case 1731961189:
        if(tag.equals("layout/assect_detil_oldm_0")) {
          return R.layout.assect_detil_oldm;
        }
        break;
      case 1747139386:
        if(tag.equals("layout/common_title_0")) {
          return R.layout.common_title;
        }
        break;
      case 1774926496:
        if(tag.equals("layout/activity_invoice_information_0")) {
          return R.layout.activity_invoice_information;
        }
        break;
      case 1816149160:
        if(tag.equals("layout/return_detail_end_0")) {
          return R.layout.return_detail_end;
        }
        break;
      case 1843729842:
        if(tag.equals("layout/dialog_idas_notes_0")) {
          return R.layout.dialog_idas_notes;
        }
        break;
      case 1862719892:
        if(tag.equals("layout/activity_invoice_information_item_0")) {
          return R.layout.activity_invoice_information_item;
        }
        break;
      case 1878802595:
        if(tag.equals("layout/activity_garage_0")) {
          return R.layout.activity_garage;
        }
        break;
      case 1892441804:
        if(tag.equals("layout/activity_daily_reward_view_data_upload_0")) {
          return R.layout.activity_daily_reward_view_data_upload;
        }
        break;
      case 1907028534:
        if(tag.equals("layout/home_data_introduce_0")) {
          return R.layout.home_data_introduce;
        }
        break;
      case 1921101146:
        if(tag.equals("layout/intelligentinformationactivity_0")) {
          return R.layout.intelligentinformationactivity;
        }
        break;
      // "layout/title_0" is one of the shortest tags here. It still needs the full equals check,
      // because a short string can share its hash with a much longer one.
      case 1951819300:
        if(tag.equals("layout/title_0")) {
          return R.layout.title;
        }
        break;
      case 1956009772:
        if(tag.equals("layout/drive_safe_detail_view_no_service_0")) {
          return R.layout.drive_safe_detail_view_no_service;
        }
        break;
      case 1986472751:
        if(tag.equals("layout/activity_recharge_record_0")) {
          return R.layout.activity_recharge_record;
        }
        break;
      case 2002823326:
        if(tag.equals("layout/con_item_nomal_0")) {
          return R.layout.con_item_nomal;
        }
        break;
      case 2005539061:
        if(tag.equals("layout/activity_daily_item_0")) {
          return R.layout.activity_daily_item;
        }
        break;
      case 2010023735:
        if(tag.equals("layout/messagecenteractivity_0")) {
          return R.layout.messagecenteractivity;
        }
        break;
      case 2093814889:
        if(tag.equals("layout/activity_shop_detil_0")) {
          return R.layout.activity_shop_detil;
        }
        break;
      case 2142359880:
        if(tag.equals("layout/homefragment_data_item_more_0")) {
          return R.layout.homefragment_data_item_more;
        }
        break;
      // Largest case value, close to Integer.MAX_VALUE (2147483647). hashCode wraps past that
      // limit, so a new tag may land at either end of this list. If two tags ever shared a hash,
      // they would have to share one case with two equals checks in sequence.
      case 2144233852:
        if(tag.equals("layout/con_item_upload_0")) {
          return R.layout.con_item_upload;
        }
        break;
    }
    // 0 is the not-found value. Android resource ids are never 0, so it cannot be mistaken for a
    // real layout, and getDataBinder has no case for it and returns null.
    return 0;
  }

  /**
   * Turns a binding-variable id into its name by indexing sKeys. The bounds check makes any id
   * outside 0 to length-1 return null instead of throwing ArrayIndexOutOfBoundsException. With the
   * two keys present, 0 gives "_all", 1 gives "handlers", and 2 or -1 gives null.
   */
  String convertBrIdToString(int localId) {
    // Both bounds are needed. localId >= 0 rejects negatives, which Java arrays would reject with
    // an exception. The length check follows the array, so adding keys widens the accepted range
    // without changing this line.
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
        return InnerBrLookup.sKeys[localId];
    }
    // null is the only result for an id outside the table, so callers must handle it rather than
    // expect a placeholder name.
    return null;
  }

  /**
   * Static nested holder for the id-to-name table. Java initialises it, and so creates the array,
   * on first access to sKeys, such as the first call to convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * The index is the variable id: position 0 holds "_all" and position 1 holds "handlers".
     * convertBrIdToString relies on this order, so inserting a name earlier would shift the name
     * returned for every later id.
     */
    static String[] sKeys = new String[]{
      "_all",
      "handlers"};
  }
}

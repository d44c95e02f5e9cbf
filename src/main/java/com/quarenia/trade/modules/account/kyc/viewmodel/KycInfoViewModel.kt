/*
 * Keeps every answer of a multi-step identity verification flow in a SavedStateHandle so the
 * values are restored if the process is recreated. These answers are the step, the dual-mode flag
 * and address, personal details, the chosen country, nationality and ID type, the ID number, photo
 * paths and remote file ids, a token and address-proof data. No field caches a value: each getter
 * and setter goes straight to one companion key. Getters that return MutableLiveData come from
 * getLiveData, so a write to the same key through a setter reaches every observer.
 * loadSupportedCountries fills the two country lists and re-picks the selections. Picking a
 * nationality also re-picks the ID type, so the three selections stay consistent.
 */
package com.quarenia.trade.modules.account.kyc.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.quarenia.trade.model.account.kyc.CountryWithIdTypes
import com.quarenia.trade.model.account.kyc.IdType
import com.quarenia.trade.model.account.kyc.KycSupportedCountry
import com.quarenia.trade.model.account.kyc.toCountryWithIdTypes
import com.quarenia.trade.model.common.RemoteFileInfo
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.widget.calendar.DatePickerBottomSheet

/**
 * savedState is the only state; losing or replacing it resets every answer, including the current
 * step.
 */
class KycInfoViewModel(private val savedState: SavedStateHandle) : ViewModel() {

    companion object {
        // 年龄范围
        private const val MIN_AGE_IN_RANGE = 18
        /**
         * MIN_AGE_IN_RANGE and MAX_AGE_IN_RANGE are passed unchanged to TimeUtils.isAgeInRange, so
         * how the 18 and 70 bounds are treated at their edges is decided there.
         */
        private const val MAX_AGE_IN_RANGE = 70
        /**
         * Used only by isOverEighteen, as the threshold for TimeUtils.isYoungerThan.
         */
        private const val MAX_AGE_UNVERIFIED = 18

        // 步骤
        private const val SAVE_STATE_STEP = "save_state_step"
        // 是否双重认证模式
        private const val SAVE_STATE_IS_DUAL_VERIFY_MODE = "save_state_is_dual_verify_mode"
        // 双重认证地址
        private const val SAVE_STATE_DUAL_VERIFY_ADDRESS = "save_state_dual_verify_address"

        // 名字
        private const val SAVE_STATE_NAME = "save_state_name"
        // 出生日期
        private const val SAVE_STATE_BIRTH = "save_state_birth"
        // 性别
        private const val SAVE_STATE_GENDER = "save_state_gender"

        // 选择的国家
        private const val SAVE_STATE_SELECT_COUNTRY_WITH_ID_TYPES =
            "save_state_select_country_with_id_types"
        // 国家信息列表
        private const val SAVE_STATE_COUNTRY_LIST = "save_state_country_list"
        // 选择的国籍
        private const val SAVE_STATE_SELECT_NATIONALITY_WITH_ID_TYPES =
            "save_state_select_nationality_with_id_types"
        // 国籍信息列表
        private const val SAVE_STATE_NATIONALITY_LIST = "save_state_nationality_list"

        // 选择的证件类型
        private const val SAVE_STATE_SELECT_ID_TYPE = "save_state_select_id_type"

        // 证件号码
        private const val SAVE_STATE_IDENTIFICATION_NUMBER = "save_state_identification_number"

        // 正面photo的远程文件ID
        private const val SAVE_STATE_FRONT_IMAGE_FILE_ID = "save_state_front_image_file_id"
        // 正面photo在本地的路径
        private const val SAVE_STATE_FRONT_IMAGE_FILE = "save_state_front_image_file"

        // 反面photo的远程文件ID
        private const val SAVE_STATE_BACK_IMAGE_FILE_ID = "save_state_back_image_file_id"
        // 反面photo在本地的路径
        private const val SAVE_STATE_BACK_IMAGE_FILE = "save_state_back_image_file"

        // 手持photo的远程文件ID
        private const val SAVE_STATE_HANDHELD_IMAGE_FILE_ID = "save_state_handheld_image_file_id"
        // 手持photo在本地的路径
        private const val SAVE_STATE_HANDHELD_IMAGE_FILE = "save_state_handheld_image_file"

        // 非材料接受token
        private const val SAVE_STATE_NON_DOC_ACCESS_TOKEN = "save_state_non_doc_access_token"

        // 地址证明文件上传文件
        private const val SAVE_STATE_ADDRESS_UPLOAD_FILES = "save_state_address_upload_files"
        // 地址证明格式
        private const val SAVE_STATE_ADDRESS_FILE_CATEGORY = "save_state_address_file_category"
        // 地址证明文件类型
        private const val SAVE_STATE_ADDRESS_FILE_TYPE = "save_state_address_file_type"
        // 地址证明文件名称
        private const val SAVE_STATE_ADDRESS_FILE_NAME = "save_state_address_file_name"

    }

    // 步骤
    fun getStep(): MutableLiveData<Int> {
        // When nothing is stored under the key, the LiveData starts at 0. setStep writes the same
        // key, so observers of this LiveData receive each new step.
        return savedState.getLiveData(SAVE_STATE_STEP, 0)
    }

    // 总步骤
    fun getStepCount(): Int {
        // Dual verify mode adds exactly one step, giving 5 instead of 4.
        return if (isDualVerifyMode()) 5 else 4
    }

    // 设置步骤
    fun setStep(step: Int) {
        saveStep(step)
    }

    // 是否双重认证
    fun isDualVerifyMode(): Boolean {
        // A flag that was never set reads as false.
        return savedState.get<Boolean>(SAVE_STATE_IS_DUAL_VERIFY_MODE) ?: false
    }

    // 设置双重认证模式
    fun setDualVerifyMode(dualVerifyMode: Boolean) {
        savedState[SAVE_STATE_IS_DUAL_VERIFY_MODE] = dualVerifyMode
    }

    // 获取双重认证地址
    fun getDualVerifyAddress(): String {
        return savedState.get<String>(SAVE_STATE_DUAL_VERIFY_ADDRESS) ?: ""
    }

    // 设置双重认证地址
    fun setDualVerifyAddress(address: String) {
        savedState[SAVE_STATE_DUAL_VERIFY_ADDRESS] = address
    }

    // 获取名字
    fun getName(): String {
        return savedState.get<String>(SAVE_STATE_NAME) ?: ""
    }

    // 设置名字
    fun setName(name: String) {
        savedState[SAVE_STATE_NAME] = name
    }

    // 获取出生日期
    fun getBirth(): DatePickerBottomSheet.DateInfo? {
        // This is null until setBirth runs, and both age checks then return false.
        return savedState.get<DatePickerBottomSheet.DateInfo>(SAVE_STATE_BIRTH)
    }

    // 设置出生日期
    fun setBirth(birth: DatePickerBottomSheet.DateInfo?) {
        savedState[SAVE_STATE_BIRTH] = birth
    }

    // 获取性别
    fun getGender(): String? {
        return savedState.get<String>(SAVE_STATE_GENDER)
    }

    // 设置性别
    fun setGender(gender: String?) {
        savedState[SAVE_STATE_GENDER] = gender
    }

    // 获取国家信息列表
    fun getCountryList(): MutableLiveData<ArrayList<CountryWithIdTypes>> {
        // No initial value is given, so the LiveData holds null until loadSupportedCountries
        // stores a list.
        return savedState.getLiveData(SAVE_STATE_COUNTRY_LIST)
    }

    /**
     * restoreSelectedCountry reads this LiveData's current value to keep a previous choice.
     */
    fun getSelectedCountry(): MutableLiveData<CountryWithIdTypes> {
        return savedState.getLiveData(SAVE_STATE_SELECT_COUNTRY_WITH_ID_TYPES)
    }

    // 获取国籍信息列表
    fun getNationalityList(): MutableLiveData<ArrayList<CountryWithIdTypes>> {
        return savedState.getLiveData(SAVE_STATE_NATIONALITY_LIST)
    }

    fun getSelectedNationality(): MutableLiveData<CountryWithIdTypes> {
        return savedState.getLiveData(SAVE_STATE_SELECT_NATIONALITY_WITH_ID_TYPES)
    }

    // 获取选择的证件类型
    fun getSelectedIdType(): MutableLiveData<IdType> {
        return savedState.getLiveData(SAVE_STATE_SELECT_ID_TYPE)
    }

    // 获取证件号码
    fun getIdentificationNumber(): String {
        return savedState.get<String>(SAVE_STATE_IDENTIFICATION_NUMBER) ?: ""
    }

    // 设置证件号码
    fun setIdentificationNumber(identification: String) {
        savedState[SAVE_STATE_IDENTIFICATION_NUMBER] = identification
    }

    // 获取正面photo的远程文件ID
    fun getFrontImageFileId(): Long? {
        // A null result means no remote id has been stored for the front photo.
        return savedState.get<Long>(SAVE_STATE_FRONT_IMAGE_FILE_ID)
    }

    // 设置正面photo的远程文件ID
    fun setFrontImageFileId(frontImageFileId: Long?) {
        savedState[SAVE_STATE_FRONT_IMAGE_FILE_ID] = frontImageFileId
    }

    // 获取正面photo在本地的路径
    fun getFrontImageFile(): MutableLiveData<String> {
        return savedState.getLiveData(SAVE_STATE_FRONT_IMAGE_FILE)
    }

    // 获取反面photo的远程文件ID
    fun getBackImageFileId(): Long? {
        return savedState.get<Long>(SAVE_STATE_BACK_IMAGE_FILE_ID)
    }

    // 设置反面photo的远程文件ID
    fun setBackImageFileId(backImageFileId: Long?) {
        savedState[SAVE_STATE_BACK_IMAGE_FILE_ID] = backImageFileId
    }

    // 获取反面photo在本地的路径
    fun getBackImageFile(): MutableLiveData<String> {
        return savedState.getLiveData(SAVE_STATE_BACK_IMAGE_FILE)
    }

    // 获取手持photo的远程文件ID
    fun getHandheldImageFileId(): Long? {
        return savedState.get<Long>(SAVE_STATE_HANDHELD_IMAGE_FILE_ID)
    }

    // 设置手持photo的远程文件ID
    fun setHandheldImageFileId(handheldImageFileId: Long?) {
        savedState[SAVE_STATE_HANDHELD_IMAGE_FILE_ID] = handheldImageFileId
    }

    // 获取手持photo在本地的路径
    fun getHandheldImageFile(): MutableLiveData<String> {
        return savedState.getLiveData(SAVE_STATE_HANDHELD_IMAGE_FILE)
    }

    // 获取非材料接受token
    fun getNonDocAccessToken(): String? {
        return savedState.get<String>(SAVE_STATE_NON_DOC_ACCESS_TOKEN)
    }

    // 设置非材料接受token
    fun setNonDocAccessToken(token: String?) {
        savedState[SAVE_STATE_NON_DOC_ACCESS_TOKEN] = token
    }

    /**
     * When nothing has been stored, an empty list is returned.
     */
    val addressUploadFiles: List<RemoteFileInfo>
        get() = getStoredAddressUploadFiles() ?: listOf()

    fun setAddressUploadFiles(files: List<RemoteFileInfo>) {
        // ArrayList(files) stores a new list holding the same elements, so later additions to the
        // caller's list do not change the saved value.
        saveAddressUploadFiles(ArrayList(files))
    }

    // 获取地址证明格式
    fun getAddressFileCategory(): String {
        return savedState.get<String>(SAVE_STATE_ADDRESS_FILE_CATEGORY) ?: ""
    }

    // 设置地址证明格式
    fun setAddressFileCategory(category: String) {
        savedState[SAVE_STATE_ADDRESS_FILE_CATEGORY] = category
    }

    // 获取地址证明文件类型
    fun getAddressFileType(): String {
        return savedState.get<String>(SAVE_STATE_ADDRESS_FILE_TYPE) ?: ""
    }

    // 设置地址证明文件类型
    fun setAddressFileType(type: String) {
        savedState[SAVE_STATE_ADDRESS_FILE_TYPE] = type
    }

    // 获取地址证明文件名称
    fun getAddressFileName(): String {
        return savedState.get<String>(SAVE_STATE_ADDRESS_FILE_NAME) ?: ""
    }

    // 设置地址证明文件名称
    fun setAddressFileName(name: String) {
        savedState[SAVE_STATE_ADDRESS_FILE_NAME] = name
    }

    private fun saveAddressUploadFiles(files: ArrayList<RemoteFileInfo>) {
        savedState[SAVE_STATE_ADDRESS_UPLOAD_FILES] = files
    }

    private fun getStoredAddressUploadFiles(): ArrayList<RemoteFileInfo>? {
        return savedState.get<ArrayList<RemoteFileInfo>>(SAVE_STATE_ADDRESS_UPLOAD_FILES)
    }

    fun isAgeInRange(): Boolean {
        // Returns false when no birth date is stored.
        val birth = getBirth() ?: return false
        return TimeUtils.isAgeInRange(
            birth.year,
            birth.month - 1,
            birth.day,
            MIN_AGE_IN_RANGE,
            MAX_AGE_IN_RANGE
        )
    }

    fun isOverEighteen(): Boolean {
        val birth = getBirth() ?: return false
        // A missing birth date gives false. Otherwise the result is true exactly when TimeUtils
        // does not report the person as younger than 18.
        return !TimeUtils.isYoungerThan(birth.year, birth.month - 1, birth.day, MAX_AGE_UNVERIFIED)
    }

    fun loadSupportedCountries(kycSupportedCountries: List<KycSupportedCountry>) {
        // Each flag is tested on its own: an entry with both flags goes into both lists, and an
        // entry with neither goes into none.
        val nationalityList = ArrayList(kycSupportedCountries.filter { it.kyc.nationalitySupported }
            .map { it.toCountryWithIdTypes() })
        val countryList = ArrayList(kycSupportedCountries.filter { it.kyc.countrySupported }
            .map { it.toCountryWithIdTypes() })
        saveNationalityList(nationalityList)
        saveCountryList(countryList)

        // Nationality is restored before country. Restoring the nationality also restores the ID
        // type from that nationality's idTypes.
        restoreSelectedNationality(nationalityList)
        restoreSelectedCountry(countryList)
    }

    private fun restoreSelectedNationality(nationalityList: ArrayList<CountryWithIdTypes>) {
        val selectedNationality = this.getSelectedNationality().value
        // 优先保留已选择的国籍，否则默认选择用户所在地区
        val currentNationality =
            selectedNationality?.let { selected -> nationalityList.find { selected.countryCode == it.countryCode } }
                ?: nationalityList.find { it.countryCode == UserSession.getUserInfo().locationCode }
        // Order of choice: the previous selection if its countryCode is still in the list, then
        // the user's locationCode, then the first entry. For example, if the old code "A" is gone
        // and locationCode "B" is listed, "B" is picked. The list must be non-empty, because [0]
        // throws on an empty list.
        this.selectNationality(currentNationality ?: nationalityList[0])
    }

    private fun restoreSelectedCountry(countryList: ArrayList<CountryWithIdTypes>) {
        val selectedCountry = this.getSelectedCountry().value
        // 优先保留已选择的国家，否则默认选择用户所在地区
        val currentCountry =
            selectedCountry?.let { selected -> countryList.find { selected.countryCode == it.countryCode } }
                ?: countryList.find { it.countryCode == UserSession.getUserInfo().locationCode }
        // This uses the same fallback order as the nationality, applied to the country list, and
        // it also needs a non-empty list.
        this.selectCountry(currentCountry ?: countryList[0])
    }

    fun selectNationality(nationality: CountryWithIdTypes) {
        // The ID type is written before the nationality, so ID type observers are updated first,
        // and the new type always comes from this nationality's idTypes.
        restoreSelectedIdType(nationality.idTypes)
        saveSelectedNationality(nationality)
    }

    fun selectCountry(country: CountryWithIdTypes) {
        // Choosing a country leaves the ID type unchanged; only the nationality drives it.
        saveSelectedCountry(country)
    }

    fun selectIdType(idType: IdType) {
        saveSelectedIdType(idType)
    }

    private fun restoreSelectedIdType(idTypes: List<IdType>) {
        val selectedIdType = this.getSelectedIdType().value

        val supportedIdType = if (selectedIdType != null) {
            // A previously chosen type is kept when the new list has an entry with the same idType
            // value. Otherwise the first entry is used, so idTypes must not be empty.
            idTypes.find { it.idType == selectedIdType.idType } ?: idTypes[0]
        } else {
            idTypes[0]
        }
        this.selectIdType(supportedIdType)
    }

    private fun saveStep(step: Int) {
        // Writing through savedState updates the LiveData that getStep returned.
        savedState[SAVE_STATE_STEP] = step
    }

    private fun saveNationalityList(nationalityList: ArrayList<CountryWithIdTypes>) {
        savedState[SAVE_STATE_NATIONALITY_LIST] = nationalityList
    }

    private fun saveCountryList(countryList: ArrayList<CountryWithIdTypes>) {
        savedState[SAVE_STATE_COUNTRY_LIST] = countryList
    }

    private fun saveSelectedNationality(selectedNationalityId: CountryWithIdTypes?) {
        savedState[SAVE_STATE_SELECT_NATIONALITY_WITH_ID_TYPES] = selectedNationalityId
    }

    private fun saveSelectedCountry(selectedCountry: CountryWithIdTypes) {
        savedState[SAVE_STATE_SELECT_COUNTRY_WITH_ID_TYPES] = selectedCountry
    }

    private fun saveSelectedIdType(selectedIdType: IdType) {
        savedState[SAVE_STATE_SELECT_ID_TYPE] = selectedIdType
    }

    // 设置正面photo在本地的路径
    fun setFrontImage(frontImageFile: String) {
        // This writes the key behind getFrontImageFile, so observers of that LiveData receive the
        // new path.
        saveFrontImage(frontImageFile)
    }

    // 设置反面photo在本地的路径
    fun setBackImage(backImageFile: String) {
        // This writes the key behind getBackImageFile, so observers of that LiveData receive the
        // new path.
        saveBackImage(backImageFile)
    }

    // 设置手持photo在本地的路径
    fun setHandheldImage(handheldImageFile: String) {
        // This writes the key behind getHandheldImageFile, so observers of that LiveData receive
        // the new path.
        saveHandheldImage(handheldImageFile)
    }

    private fun saveFrontImage(frontImageFile: String) {
        savedState[SAVE_STATE_FRONT_IMAGE_FILE] = frontImageFile
    }

    private fun saveBackImage(backImageFile: String) {
        savedState[SAVE_STATE_BACK_IMAGE_FILE] = backImageFile
    }

    private fun saveHandheldImage(handheldImageFile: String) {
        savedState[SAVE_STATE_HANDHELD_IMAGE_FILE] = handheldImageFile
    }
}

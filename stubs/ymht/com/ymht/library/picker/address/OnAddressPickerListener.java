/* Stand-in for ymht's address picker (com.ymht.library), which no registry serves: the picker asks for each
   level's list as the user goes down (province, city, district, street) and reports the final choice. */
package com.ymht.library.picker.address;

public interface OnAddressPickerListener {
    /** The picker opened: answer with provinceSuccess. */
    void onProvinceStart();

    /** A province was tapped: answer with citySuccess. */
    void onCityStart(int provincePosition);

    /** A city was tapped: answer with districtSuccess. */
    void onDistrictStart(int cityPosition);

    /** A district was tapped while streets are on. */
    void onStreetStart(int districtPosition);

    /** The last level was tapped; the position is in that level's list. The picker then closes. */
    void onEnsure(int position, String province, String city, String district, String street);
}

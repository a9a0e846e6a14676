/*
 * Callback that receives the filled device list from memberData.requestData.
 */
package com.zentebex.lian.data.member;

import com.zentebex.lian.data.HaveToEquipmentData;

import java.util.ArrayList;

public interface MemberInterface {
    void MemberInfo(ArrayList<HaveToEquipmentData> equipmentDataList);
}

/*
 * Callback delivering one HaveToEquipmentData object through the Dbs method.
 */
package com.zentebex.lian.Interfaces;

import com.zentebex.lian.data.HaveToEquipmentData;

public interface SwitchAccountInterFaces {

    void Dbs(HaveToEquipmentData equipmentData);
}

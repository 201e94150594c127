/*
 * Contract for picker items: a mutable selection flag and a display name.
 */
package com.raltavik.hymi.utils;

public interface PickItemInterface
{
     boolean isSelect();

     void setSelect(boolean select);

     String getName();
}

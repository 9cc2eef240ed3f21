/*
 * Holds one saved address: numeric id, name, detail text, phone, a Google Maps LatLng location and
 * a nearby-station label, with a getter and setter for each. All fields except nearby_station are
 * public, so callers such as the address adapter's delete handler also read address_id directly.
 */
package ir.galrarix.nazif;

import com.google.android.gms.maps.model.LatLng;

public class AddressListModel {
public int address_id;
public String address_name;
public String address_detail;
public String address_phone;
/**
 * A LatLng that the adapter copies into GlobalData.selectedAddressLocation on select or edit.
 */
public LatLng location;
private String nearby_station;

/**
 * Stores every argument as given, with no checks, so nulls pass through to the getters.
 */
public AddressListModel(int address_id, String address_name, String address_detail, String address_phone, LatLng location, String nearby_station) {
  this.address_id = address_id;
  this.address_name = address_name;
  this.address_detail = address_detail;
  this.address_phone = address_phone;
  this.location = location;
  this.nearby_station = nearby_station;
}
public String getNearby_station() {
  return nearby_station;
}
public void setNearby_station(String nearby_station) {
  this.nearby_station = nearby_station;
}
public LatLng getLocation() {
  return location;
}
public String getAddress_detail() {
  return address_detail;
}
public String getAddress_name() {
  return address_name;
}
public String getAddress_phone() {
  return address_phone;
}
public void setAddress_detail(String address_detail) {
  this.address_detail = address_detail;
}
public void setAddress_name(String address_name) {
  this.address_name = address_name;
}
public void setAddress_phone(String address_phone) {
  this.address_phone = address_phone;
}
public void setLocation(LatLng location) {
  this.location = location;
}
public int getAddress_id() {
  return address_id;
}

public void setAddress_id(int address_id) {
  this.address_id = address_id;
}
}

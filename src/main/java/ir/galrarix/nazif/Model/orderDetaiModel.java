/*
 * Holds a response whose "Data" key is a list of order records, and Gson fills each record field
 * by field through @SerializedName. The outer class only carries the list and exposes it through
 * getDetails and setDetails. orderDetail holds the order's service, shift, schedule, customer,
 * location, property measurement, contractor and company-confirmation values. Most values are
 * strings even where they look numeric, a few are boxed Integer or Boolean, and every accessor
 * reads or writes its field directly with no conversion or checks.
 */
package ir.galrarix.nazif.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * This inherits whatever common response fields baseModel declares and adds only the order list.
 */
public class orderDetaiModel extends baseModel {

    /**
     * The field is capitalised to match the JSON key. Gson leaves it null when "Data" is absent
     * and gives an empty list for [].
     */
    @Expose
    @SerializedName("Data")
    List<orderDetail> Data;

    /**
     * This returns the stored list itself, so edits made through it change this model; expect
     * null, as noted on the field.
     */
    public List<orderDetail> getDetails() {
        return Data;
    }

    /**
     * This replaces the list reference and stores the new list as given.
     */
    public void setDetails(List<orderDetail> details) {
        Data = details;
    }

    /**
     * Holds one order record. A key missing from the JSON leaves its field null, including the
     * Integer and Boolean ones, since no field has a default value.
     */
    public class orderDetail {

        /**
         * The service fields are kept as sent; serviceId is a String, so compare it with equals,
         * not ==.
         */
        @SerializedName("service_id")
        @Expose
        private String serviceId;
        @SerializedName("service_name")
        @Expose
        private String serviceName;
        /**
         * The date is stored as raw text and this class does not parse it; order_time is kept
         * apart in orderTime.
         */
        @SerializedName("order_date")
        @Expose
        private String orderDate;
        /**
         * work_shift, shift_id and shift_name are three separate keys, and only shift_id is read
         * as a number.
         */
        @SerializedName("work_shift")
        @Expose
        private String workShift;
        /**
         * This is a boxed Integer, so it is null when the key is missing, and unboxing that null
         * into an int throws NullPointerException.
         */
        @SerializedName("shift_id")
        @Expose
        private Integer shiftId;
        @SerializedName("shift_name")
        @Expose
        private String shiftName;
        /**
         * The customer name here and the customer phone further down are plain strings; this class
         * applies no formatting to them.
         */
        @SerializedName("customer_name")
        @Expose
        private String customerName;
        /**
         * The price is a String, so convert it before any arithmetic. Gson also accepts a JSON
         * number for a String field and stores its text, so "price": 1500 reads as "1500".
         */
        @SerializedName("price")
        @Expose
        private String price;
        /**
         * The contractor's registration date and time arrive under two keys and stay in two
         * fields.
         */
        @SerializedName("register_date_contractor")
        @Expose
        private String registerDateContractor;
        @SerializedName("register_time_contractor")
        @Expose
        private String registerTimeContractor;
        /**
         * Coordinates are text, so parse them with Double.parseDouble before using them as
         * numbers; that call fails on null or non-numeric text.
         */
        @SerializedName("lat")
        @Expose
        private String lat;
        /**
         * The JSON key is "long", which is a Java keyword, so the field is named _long and its
         * accessors are getLong and setLong.
         */
        @SerializedName("long")
        @Expose
        private String _long;
        @SerializedName("address")
        @Expose
        private String address;
        @SerializedName("customer_phone")
        @Expose
        private String customerPhone;
        /**
         * This and the later size and count values (floor_count, window_count and the others) are
         * strings, so "120" must be parsed to get 120.
         */
        @SerializedName("work_meter")
        @Expose
        private String workMeter;
        @SerializedName("work_time")
        @Expose
        private String workTime;
        /**
         * glasses, kitchen, washing_wall and carpet_sofa are stored as the raw strings the server
         * sends; nothing here turns them into flags.
         */
        @SerializedName("glasses")
        @Expose
        private String glasses;
        @SerializedName("kitchen")
        @Expose
        private String kitchen;
        @SerializedName("washing_wall")
        @Expose
        private String washingWall;
        @SerializedName("carpet_sofa")
        @Expose
        private String carpetSofa;
        @SerializedName("gender")
        @Expose
        private String gender;
        @SerializedName("floor_count")
        @Expose
        private String floorCount;
        @SerializedName("unit_in_each_floor")
        @Expose
        private String unitInEachFloor;
        @SerializedName("elevator")
        @Expose
        private String elevator;
        @SerializedName("yard")
        @Expose
        private String yard;
        @SerializedName("parking")
        @Expose
        private String parking;
        @SerializedName("dusting_wall")
        @Expose
        private String dustingWall;
        @SerializedName("roof")
        @Expose
        private String roof;
        /**
         * The area strings (parking_meter, yard_meter, roof_meter) sit apart from the matching
         * parking, yard and roof fields above, and nothing links them.
         */
        @SerializedName("parking_meter")
        @Expose
        private String parkingMeter;
        @SerializedName("yard_meter")
        @Expose
        private String yardMeter;
        @SerializedName("roof_meter")
        @Expose
        private String roofMeter;
        /**
         * elevator and have_elevator are separate keys that fill separate fields, and neither is
         * derived from the other.
         */
        @SerializedName("have_elevator")
        @Expose
        private String haveElevator;
        @SerializedName("window_count")
        @Expose
        private String windowCount;
        @SerializedName("entrance_door")
        @Expose
        private String entranceDoor;
        @SerializedName("unit_door_unguard")
        @Expose
        private String unitDoorUnguard;
        @SerializedName("unit_door_guard")
        @Expose
        private String unitDoorGuard;
        /**
         * This is mapped from the key "secoorit" with that exact spelling; changing the annotation
         * value would stop the field being read.
         */
        @SerializedName("secoorit")
        @Expose
        private String secoorit;
        @SerializedName("priest_count")
        @Expose
        private String priestCount;
        /**
         * other_meter1 and other_meter2 are two independent string fields.
         */
        @SerializedName("other_meter1")
        @Expose
        private String otherMeter1;
        @SerializedName("other_meter2")
        @Expose
        private String otherMeter2;
        @SerializedName("order_time")
        @Expose
        private String orderTime;
        @SerializedName("nazif_code")
        @Expose
        private String nazifCode;
        @SerializedName("contractor_name")
        @Expose
        private String contractorName;
        /**
         * The contractor details are all strings, including contractor_rate, which needs parsing
         * for any numeric use.
         */
        @SerializedName("contractor_mobile")
        @Expose
        private String contractorMobile;
        @SerializedName("contractor_rate")
        @Expose
        private String contractorRate;
        /**
         * This boxed Boolean has three states: true, false, or null when the key is missing. Test
         * it with Boolean.TRUE.equals rather than unboxing it.
         */
        @SerializedName("confirm_by_company")
        @Expose
        private Boolean confirmByCompany;
        @SerializedName("contractor_img")
        @Expose
        private String contractorImg;
        /**
         * The image name and its base URL arrive separately, and this class does not join them.
         */
        @SerializedName("contractor_img_baseUrl")
        @Expose
        private String contractorImgBaseUrl;
        /**
         * This is a separate key from confirm_by_company, and the two Boolean fields are read
         * independently.
         */
        @SerializedName("confirm_order_by_company")
        @Expose
        private Boolean confirmOrderByCompany;
        /**
         * This is also a nullable Boolean; an absent key gives null, not false.
         */
        @SerializedName("pay_status")
        @Expose
        private Boolean payStatus;
        @SerializedName("comment")
        @Expose
        private String comment;
        /**
         * This is a nullable Integer. A JSON string of digits such as "2" is also read as 2, while
         * non-numeric text makes Gson throw JsonSyntaxException.
         */
        @SerializedName("status")
        @Expose
        private Integer status;
        /**
         * This is a second base URL field, kept apart from contractor_img_baseUrl.
         */
        @SerializedName("base_url")
        @Expose
        private String baseUrl;

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        /**
         * Returns the date text exactly as it was received.
         */
        public String getOrderDate() {
            return orderDate;
        }

        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }

        public String getWorkShift() {
            return workShift;
        }

        public void setWorkShift(String workShift) {
            this.workShift = workShift;
        }

        /**
         * This may return null; see the note on the field before assigning the result to an int.
         */
        public Integer getShiftId() {
            return shiftId;
        }

        public void setShiftId(Integer shiftId) {
            this.shiftId = shiftId;
        }

        public String getShiftName() {
            return shiftName;
        }

        public void setShiftName(String shiftName) {
            this.shiftName = shiftName;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        /**
         * Returns the raw price text, not a number.
         */
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getRegisterDateContractor() {
            return registerDateContractor;
        }

        public void setRegisterDateContractor(String registerDateContractor) {
            this.registerDateContractor = registerDateContractor;
        }

        public String getRegisterTimeContractor() {
            return registerTimeContractor;
        }

        public void setRegisterTimeContractor(String registerTimeContractor) {
            this.registerTimeContractor = registerTimeContractor;
        }

        /**
         * Returns the "lat" text as stored, which may be null.
         */
        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        /**
         * The method is named for the JSON key rather than the field; it returns _long.
         */
        public String getLong() {
            return _long;
        }

        /**
         * This writes _long, which Gson serialises back under the key "long".
         */
        public void setLong(String _long) {
            this._long = _long;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCustomerPhone() {
            return customerPhone;
        }

        public void setCustomerPhone(String customerPhone) {
            this.customerPhone = customerPhone;
        }

        /**
         * Returns raw text, so parse it before comparing sizes: as strings, "90" sorts after
         * "120".
         */
        public String getWorkMeter() {
            return workMeter;
        }

        public void setWorkMeter(String workMeter) {
            this.workMeter = workMeter;
        }

        public String getWorkTime() {
            return workTime;
        }

        public void setWorkTime(String workTime) {
            this.workTime = workTime;
        }

        public String getGlasses() {
            return glasses;
        }

        public void setGlasses(String glasses) {
            this.glasses = glasses;
        }

        public String getKitchen() {
            return kitchen;
        }

        public void setKitchen(String kitchen) {
            this.kitchen = kitchen;
        }

        public String getWashingWall() {
            return washingWall;
        }

        public void setWashingWall(String washingWall) {
            this.washingWall = washingWall;
        }

        public String getCarpetSofa() {
            return carpetSofa;
        }

        public void setCarpetSofa(String carpetSofa) {
            this.carpetSofa = carpetSofa;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getFloorCount() {
            return floorCount;
        }

        public void setFloorCount(String floorCount) {
            this.floorCount = floorCount;
        }

        public String getUnitInEachFloor() {
            return unitInEachFloor;
        }

        public void setUnitInEachFloor(String unitInEachFloor) {
            this.unitInEachFloor = unitInEachFloor;
        }

        public String getElevator() {
            return elevator;
        }

        public void setElevator(String elevator) {
            this.elevator = elevator;
        }

        public String getYard() {
            return yard;
        }

        public void setYard(String yard) {
            this.yard = yard;
        }

        public String getParking() {
            return parking;
        }

        public void setParking(String parking) {
            this.parking = parking;
        }

        public String getDustingWall() {
            return dustingWall;
        }

        public void setDustingWall(String dustingWall) {
            this.dustingWall = dustingWall;
        }

        public String getRoof() {
            return roof;
        }

        public void setRoof(String roof) {
            this.roof = roof;
        }

        public String getParkingMeter() {
            return parkingMeter;
        }

        public void setParkingMeter(String parkingMeter) {
            this.parkingMeter = parkingMeter;
        }

        public String getYardMeter() {
            return yardMeter;
        }

        public void setYardMeter(String yardMeter) {
            this.yardMeter = yardMeter;
        }

        public String getRoofMeter() {
            return roofMeter;
        }

        public void setRoofMeter(String roofMeter) {
            this.roofMeter = roofMeter;
        }

        /**
         * Reads have_elevator, not elevator.
         */
        public String getHaveElevator() {
            return haveElevator;
        }

        public void setHaveElevator(String haveElevator) {
            this.haveElevator = haveElevator;
        }

        public String getWindowCount() {
            return windowCount;
        }

        public void setWindowCount(String windowCount) {
            this.windowCount = windowCount;
        }

        public String getEntranceDoor() {
            return entranceDoor;
        }

        public void setEntranceDoor(String entranceDoor) {
            this.entranceDoor = entranceDoor;
        }

        public String getUnitDoorUnguard() {
            return unitDoorUnguard;
        }

        public void setUnitDoorUnguard(String unitDoorUnguard) {
            this.unitDoorUnguard = unitDoorUnguard;
        }

        public String getUnitDoorGuard() {
            return unitDoorGuard;
        }

        public void setUnitDoorGuard(String unitDoorGuard) {
            this.unitDoorGuard = unitDoorGuard;
        }

        /**
         * The method keeps the odd spelling of its key.
         */
        public String getSecoorit() {
            return secoorit;
        }

        public void setSecoorit(String secoorit) {
            this.secoorit = secoorit;
        }

        public String getPriestCount() {
            return priestCount;
        }

        public void setPriestCount(String priestCount) {
            this.priestCount = priestCount;
        }

        public String getOtherMeter1() {
            return otherMeter1;
        }

        public void setOtherMeter1(String otherMeter1) {
            this.otherMeter1 = otherMeter1;
        }

        public String getOtherMeter2() {
            return otherMeter2;
        }

        public void setOtherMeter2(String otherMeter2) {
            this.otherMeter2 = otherMeter2;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public String getNazifCode() {
            return nazifCode;
        }

        public void setNazifCode(String nazifCode) {
            this.nazifCode = nazifCode;
        }

        public String getContractorName() {
            return contractorName;
        }

        public void setContractorName(String contractorName) {
            this.contractorName = contractorName;
        }

        public String getContractorMobile() {
            return contractorMobile;
        }

        public void setContractorMobile(String contractorMobile) {
            this.contractorMobile = contractorMobile;
        }

        public String getContractorRate() {
            return contractorRate;
        }

        public void setContractorRate(String contractorRate) {
            this.contractorRate = contractorRate;
        }

        /**
         * Returns the Boolean object, so a null value passes through to the caller.
         */
        public Boolean getConfirmByCompany() {
            return confirmByCompany;
        }

        public void setConfirmByCompany(Boolean confirmByCompany) {
            this.confirmByCompany = confirmByCompany;
        }

        public String getContractorImg() {
            return contractorImg;
        }

        public void setContractorImg(String contractorImg) {
            this.contractorImg = contractorImg;
        }

        public String getContractorImgBaseUrl() {
            return contractorImgBaseUrl;
        }

        public void setContractorImgBaseUrl(String contractorImgBaseUrl) {
            this.contractorImgBaseUrl = contractorImgBaseUrl;
        }

        /**
         * Reads confirm_order_by_company, not confirm_by_company.
         */
        public Boolean getConfirmOrderByCompany() {
            return confirmOrderByCompany;
        }

        public void setConfirmOrderByCompany(Boolean confirmOrderByCompany) {
            this.confirmOrderByCompany = confirmOrderByCompany;
        }

        /**
         * This is null when pay_status was absent, and unboxing it then throws.
         */
        public Boolean getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(Boolean payStatus) {
            this.payStatus = payStatus;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        /**
         * The same null rule applies here as for getShiftId.
         */
        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        /**
         * Returns base_url, which is distinct from getContractorImgBaseUrl.
         */
        public String getBaseUrl() {
            return baseUrl;
        }

        /**
         * Like every setter here, this stores the value as given with no validation.
         */
        public void setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
        }

    }
}

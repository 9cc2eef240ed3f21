/*
 * Holds the app's shared state as public static fields with no methods. Any class can read or
 * overwrite any field at any time, and values last until something reassigns them, so the order in
 * which code sets and reads fields is all that keeps them consistent. HelperCalendar is one
 * writer: it stores each converted Jalali date here and moves cal2 by days. Reference fields with
 * no initialiser start as null; numeric fields start at 0 unless a value is given.
 */
package ir.galrarix.nazif;

import com.google.android.gms.maps.model.LatLng;

import ir.galrarix.nazif.Model.ContratListTimeModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class GlobalData {
    /**
     * Each list starts empty when the class loads. The fields are not final, so code may refill a
     * list or replace it, and anything still holding the old reference will not see a replacement;
     * these are plain ArrayLists with no synchronisation.
     */
    public static ArrayList<Integer> selected_home_job_param_l_one_id = new ArrayList<Integer>();

    /**
     * Nothing here ties these lists together. Code that treats position i of one list as belonging
     * with position i of another must add and remove entries in all of them together.
     */
    public static ArrayList<Integer> job_id = new ArrayList<Integer>();
    public static ArrayList<Integer> job_base_price = new ArrayList<Integer>();
    public static ArrayList<String> job_name = new ArrayList<String>();
    public static ArrayList<String> job_icon = new ArrayList<String>();
    public static ArrayList<String> job_desc = new ArrayList<String>();

    /**
     * The address lists fall under the same rule: they stay aligned by index only if every writer
     * updates all of them together.
     */
    public static ArrayList<Integer> AddressID = new ArrayList<Integer>();
    public static ArrayList<Boolean> shifts = new ArrayList<Boolean>();
    public static ArrayList<String> AddressName = new ArrayList<String>();
    public static ArrayList<String> AddressDetial = new ArrayList<String>();
    public static ArrayList<String> AddressPhone = new ArrayList<String>();
    public static ArrayList<LatLng> AddressLocation = new ArrayList<LatLng>();
    public static ArrayList<String> AddressNearby_station = new ArrayList<String>();
    public static int AddressEditMode = 0;
    public static String catering_Name = "";
    public static String selectedtiming = "10:00:00";

    public static String BaseURL = "https://service.example/";
    public static int map_index = 0;
    public static int AddressIsSet = 0;

    /**
     * Prices are Integer lists and times are Double lists, so a time can hold a fraction such as
     * 1.5 while prices stay whole numbers.
     */
    public static ArrayList<Integer> home_job_param_l_one_id = new ArrayList<Integer>();
    public static ArrayList<Integer> home_job_param_l_one_price = new ArrayList<Integer>();
    public static ArrayList<String> home_job_param_l_one_name = new ArrayList<String>();
    public static ArrayList<String> home_job_param_l_one_icon = new ArrayList<String>();
    public static ArrayList<Double> home_job_param_l_one_time = new ArrayList<Double>();

    public static ArrayList<Integer> OrderShiftsID = new ArrayList<Integer>();
    public static ArrayList<String> OrderShifts = new ArrayList<String>();

    public static int Dd=1;

    /**
     * Calendar.getInstance() runs once, when GlobalData is first loaded, so cal keeps that moment
     * and does not follow the clock afterwards.
     */
    public static Calendar cal = Calendar.getInstance();

    public static int Act=1;

    public static ArrayList<Integer> office_job_param_l_one_id = new ArrayList<Integer>();
    public static ArrayList<Integer> office_job_param_l_one_price = new ArrayList<Integer>();
    public static ArrayList<String> office_job_param_l_one_name = new ArrayList<String>();
    public static ArrayList<String> office_job_param_l_one_icon = new ArrayList<String>();
    public static ArrayList<Double> office_job_param_l_one_time = new ArrayList<Double>();
    public static ArrayList<Integer> selected_office_job_param_l_one_id = new ArrayList<Integer>();

    public static ArrayList<Integer> stair_hour_job_param_l_one_id = new ArrayList<Integer>();
    public static ArrayList<Integer> stair_hour_job_param_l_one_price = new ArrayList<Integer>();
    public static ArrayList<String> stair_hour_job_param_l_one_name = new ArrayList<String>();
    public static ArrayList<String> stair_hour_job_param_l_one_icon = new ArrayList<String>();
    public static ArrayList<Double> stair_hour_job_param_l_one_time = new ArrayList<Double>();
    public static ArrayList<Integer> selected_stair_hour_job_param_l_one_id = new ArrayList<Integer>();

    public static ArrayList<Integer> stair_contrat_job_param_l_one_id = new ArrayList<Integer>();
    public static ArrayList<Integer> stair_contrat_job_param_l_one_price = new ArrayList<Integer>();
    public static ArrayList<Integer> stair_contrat_job_param_l_one_price_plus = new ArrayList<Integer>();
    public static ArrayList<Integer> stair_contrat_job_param_l_one_part = new ArrayList<Integer>();
    public static ArrayList<Integer> stair_contrat_job_param_l_one_value = new ArrayList<Integer>();
    public static ArrayList<String> stair_contrat_job_param_l_one_name = new ArrayList<String>();
    public static ArrayList<String> stair_contrat_job_param_l_one_icon = new ArrayList<String>();
    public static ArrayList<Double> stair_contrat_job_param_l_one_time = new ArrayList<Double>();
    public static ArrayList<Integer> selected_stair_contrat_job_param_l_one_id = new ArrayList<Integer>();

    public static int selectedDoors = 0;
    public static int selectedWindows = 0;
    public static boolean h_window = false;
    public static boolean h_kitchen = false;
    public static boolean h_wall = false;
    public static boolean h_furnitures = false;
    public static boolean o_window=false;
    public static boolean o_wall=false;
    public static boolean s_window=false;
    public static boolean s_wall=false;

    public static int selectedHouseDoors = 0;
    public static int selectedHouseGuardDoors = 0;
    public static int selectedMeters = 0;
    public static int selectedOthers = 0;
    public static int selectedOrderId = 0;
    /**
     * These selection strings and selectedAddressLocation are null until some code assigns them,
     * unlike the int selections beside them, which start at 0.
     */
    public static String selectedAddressName;
    public static String selectedAddressPhone;
    public static String selectedAddress;
    public static int selectedAddressID = 0;
    public static LatLng selectedAddressLocation;
    public static String selectednearby_station;
    public static String pay_type;

    public static int selectedElevators = 0;
    public static int selectedYard = 0;
    public static int selectedParkings = 0;
    public static int selectedSecoritWindows = 0;
    public static int selectedRoof = 0;
    public static boolean s_elevator = false;
    public static boolean s_yard=false;
    public static boolean s_parking=false;
    public static boolean s_roof=false;

    /* new Shift mode */
    public static ArrayList<Integer> repeat_modes_id = new ArrayList<Integer>();
    public static ArrayList<String> repeat_modes = new ArrayList<String>();

    public static boolean shift_one = false;
    public static boolean shift_two = false;
    public static boolean shift_three = false;
    public static boolean shift_four = false;
    public static boolean shift_five = false;
    public static boolean shift_six = false;

    /* dropdown shift */
    public static int selectedShiftId = 0;
    /* dropdown repeat */
    public static int selectedRepeat = 1;

    /* dropdown time */
    public static int selectedTime = 0;
    /* dropdown taraz */
    public static int selectedtaraz = 0;
    public static int selectedpat = 0;
    public static boolean locationIsSet = false;

    public static int elevator_keeper=0;
    public static int selectedCost=0;
    public static int selectedCost_Original=0;
    /**
     * selectedNeighbors starts at 1 and selectedStair at 4, so code that reads them before any
     * assignment gets these values rather than 0.
     */
    public static double selectedNeighbors=1;
    public static int selectedStair=4;
    public static String selectedProCode = "";
    public static String comm= "";
    public static String selectedOffCode = "";
    public static int selectedOffCodeId = 0;
    public static int selected_pay_type = 0;

    /**
     * Both HelperCalendar converters write these together. day is the day of the month, month is
     * the zero-based position in HelperCalendar.month, and year is the Jalali year; each
     * conversion overwrites all three.
     */
    public static long day;
    public static int month;
    public static int year;

    public static String choosed_date3 = "";

    public static String choosed_date2 = "";

    /**
     * HelperCalendar.dayChanger reads, moves and formats this date. It starts at class-load time,
     * and each call builds on the date the previous call left.
     */
    public static Calendar cal2 = Calendar.getInstance();

    public static String selected_date;
    public static String orderName;
    public static String orderAddress;
    public static String orderDate;
    public static String orderTime;
    public static int selected_job_id;
    public static String price;
    /**
     * This is a boxed Double, so it is null until assigned, and unboxing it before then throws
     * NullPointerException.
     */
    public static Double OrderSuggestedTime;
    public static int OrderSelectedSex;
    public static int Nazifkar_id = 0;
    public static boolean da = true;

    public static String SubURL = "";
    public static int row = -1;
    public static LatLng user_latlong;
    public static boolean r = false;

    public static int ticketId = 0;
    public static int depID = 0;
    public static String ticketsub = "";
    public static String choosed_date;

    public static String reduce_percent = "";
    public static String add_percent = "";

    public static String time;

    /**
     * These are declared as List but start as empty ArrayLists; minPrice is a boxed Integer that
     * starts at 0.
     */
    public static List<tarefeModel> tarefeModelList=new ArrayList<>();
    public static Integer minPrice=0;
    public static String allow_very_good="0";
    public static String contractor_selection_type=null;
    public static List<ContratListTimeModel> contratListTimeList=new ArrayList<>();
}

/*
 * Holds one stored file record (code, file name, route), read from JSON by Gson through the
 * @Expose and @SerializedName keys. Every derived value comes from splitting the trimmed file name
 * on underscores. getTypeFile sorts the record into "carnet" or "prueba COVID-19" by the first
 * part, and getDosis, getTestResult and getType use that to choose which later part to read.
 * getDateTime and getNameFormat both read parts 1 to 3 as day, month and year. compareTo orders by
 * getDateTime, so sorting can throw NumberFormatException when a date part is not numeric.
 */
package pe.telbevio.tools.constructors.medicine;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class COVIDTest implements Comparable<COVIDTest> {

    @Override
    public int compareTo(COVIDTest covidTest) {
        // The arguments are swapped, so a later date sorts first: 1 March vs 5 March gives a
        // positive result, which puts 5 March ahead.
        return Long.compare(covidTest.getDateTime(),getDateTime());
    }


    public COVIDTest(String code, String nomArc, String rutArc) {
        this.code = code;
        this.nomArc = nomArc;
        this.rutArc = rutArc;
    }

    @Expose
    @SerializedName("Cod")
    private String code;
    @Expose
    @SerializedName("NomArc")
    private String nomArc;
    @Expose
    @SerializedName("RutArc")
    private String rutArc;

    public String getCode() {
        return code;
    }

    /**
     * Reads day, month and year from parts 1 to 3 of the underscore-separated file name. For
     * example, "Carnet_05_03_2021_..." gives 5 March 2021 at the current time of day. With fewer
     * than four parts it returns 0. A non-numeric part throws NumberFormatException.
     */
    public long getDateTime(){
        String[] split = getNomArc().trim().split("_");
        long dateTime=0;
        if(split.length>3){// file name parts: type_day_month_year_...
            Calendar calendar= Calendar.getInstance();
            // Calendar months start at zero, so "03" becomes 2 (March). The parts are read as
            // year, month, day.
            calendar.set(Integer.parseInt(split[3]),Integer.parseInt(split[2])-1,Integer.parseInt(split[1]));
            Date time = calendar.getTime();
            dateTime = time.getTime();
        }
        return dateTime;
    }

    /**
     * Gives a number only for carnet names with at least seven parts, and reads it from part 4.
     * For example, "Carnet_05_03_2021_2_x_y" gives 2. Any other name gives 0.
     */
    public int getDosis(){
        if(getTypeFile().equalsIgnoreCase("carnet")){
            String[] split = getNomArc().trim().split("_");
            if(split.length>6){
                return Integer.parseInt(split[4]);
            }
        }
        return 0;
    }


    /**
     * Formats the date from parts 1 to 3 with a long Spanish (Peru) pattern of weekday, day, month
     * name and year. With fewer than four parts it returns the raw file name.
     */
    public String getNameFormat(){
        String[] split = getNomArc().trim().split("_");
        String name=getNomArc();
        if(split.length>3){
            Calendar calendar= Calendar.getInstance();
            calendar.set(Integer.parseInt(split[3]),Integer.parseInt(split[2])-1,Integer.parseInt(split[1]));
            name = new SimpleDateFormat("EEEE, dd 'de' MMMM 'de' yyyy",new Locale("es","PE")).format(calendar.getTime());
        }
        return name;
    }


    public String getNomArc() {
        return nomArc;
    }

    public String getRutArc() {
        return rutArc;
    }

    /**
     * Only non-carnet names with at least seven parts have a result, taken from part 5. Every
     * other name returns the empty string.
     */
    public String getTestResult() {
        String res="";
        String[] split = getNomArc().trim().split("_");
        if(!getTypeFile().equalsIgnoreCase("carnet")){
            if(split.length>6){
             return split[5];
            }
        }
        return res;
    }

    /**
     * The index depends on the type. A carnet needs seven parts and gives part 5, while any other
     * type needs six parts and gives part 4, the slot just before its test result.
     */
    public String getType() {
        if(getTypeFile().equalsIgnoreCase("carnet")){
            String[] split = getNomArc().trim().split("_");
            if(split.length>6){
                return split[5];
            }
        }else{
            String[] split = getNomArc().trim().split("_");

            if(split.length>5){
                return split[4];
            }
        }
        return "";
    }

    public String getTypeFile(){
        String[] split = getNomArc().trim().split("_");
        String typeFile=getNomArc();
        // A name made only of underscores splits into an empty array, so the raw name is returned
        // unchanged. Otherwise the first part is compared without regard to case or surrounding
        // spaces, and anything other than "Carnet" counts as a COVID-19 test.
        if(split.length>0){
            String flag = split[0];
            if(flag.trim().equalsIgnoreCase("Carnet")){
                typeFile="carnet";
            }else{
                typeFile="prueba COVID-19";
            }
        }
        return typeFile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setNomArc(String nomArc) {
        this.nomArc = nomArc;
    }

    public void setRutArc(String rutArc) {
        this.rutArc = rutArc;
    }
}

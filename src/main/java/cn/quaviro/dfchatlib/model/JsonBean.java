package cn.quaviro.dfchatlib.model;

import java.util.List;

/**
 * A province of assets/province.json with its cities and their districts.
 */
public class JsonBean {
    private String name;
    private List<City> city;

    public List<City> getCityList() {
       return city;
    }

    public String getPickerViewText() {
       return name;
    }

    /** A city and its districts. */
    public static class City {
       private String name;
       private List<String> area;

       public String getName() {
           return name;
       }

       public List<String> getArea() {
           return area;
       }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<City> getCity() {
        return city;
    }

    public void setCity(List<City> city) {
        this.city = city;
    }
}

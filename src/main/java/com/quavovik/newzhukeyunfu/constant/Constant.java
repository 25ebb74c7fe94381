package com.quavovik.newzhukeyunfu.constant;

/**
 * Where the app finds its server. The one setting is the system property "server.url" (the start
 * command and the tests point it at the backend stand-in); without it the app talks to this
 * machine.
 */
public class Constant {
    public static final String SERVER_URL = System.getProperty("server.url", "http://127.0.0.1:8080/");
    /** Base of every HttpApi path. */
    public static final String BASE_URL = SERVER_URL;
    /** Base of the requests that carry the header urlname:uploadFile. */
    public static final String FILE_URL = SERVER_URL + "files/";
    /** Base of the H5 pages shown in WebViews. */
    public static final String H5_URL = SERVER_URL + "h5/";
    /** Base of the weather data and the city lookup of the home screen. */
    public static final String WEATHER_URL = SERVER_URL + "weather/";
}

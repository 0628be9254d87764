/*
 * Holds app-wide values in static fields, so any activity can read or write them without passing
 * instances. The values last only as long as the process. SplashActivity fills lekturaTitlesArray
 * from the lekturyfull XML before MainActivity opens. Initial values are node 0, backColor 0 and
 * fontSize 15.
 */
package pl.quasaria.englishsummaries;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class StanAplikacji {

	public static InputStream xmlStreamFull;
	
	public static HashMap<Integer, String> lekturaTitlesArray;
	public static String csvLekturyTitles;
	
	
	public static ArrayList<String> listaTytulow;
	
	public static String lekturyTitle;
	public static int node = 0;
	public static String contentType;
	
	
	public static int backColor = 0;
	public static int fontSize = 15;
	
	public static String streszczenie;
	public static HashMap<Integer, String> infoListaArray;
	public static HashMap<Integer, String> planListaArray;
	public static HashMap<Integer, String> postacieListaArray;
	public static HashMap<Integer, String> streszczeniaListaArray;
	public static HashMap<Integer, String> szczegoloweListaArray;
	public static HashMap<Integer, String> urlsListaArray;
	
}

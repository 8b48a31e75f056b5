/*
 * Runs a single-player blackjack table: it loads card and table sprites, keeps a local game state
 * that answers action requests, and draws and animates the table from a copy of that state. A
 * screen tap on a button calls lanzarApuestasServidor, which starts a worker thread. That thread
 * runs tareaApuestasServidor, which builds a request string with an "acc=" action and passes it to
 * inteligenciaArtificial. inteligenciaArtificial updates the *_IA fields, returns them as a
 * Message, and tareaApuestasServidor copies the Message into the volatile display strings.
 * processGame then advances the timers in fixed 33 ms steps and draws one frame with pintarMenu,
 * which deals visible cards one at a time until the shown hands (the *_A fields) match the state.
 */
package com.torriria.bitcoincasinoblackjacklite;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.MotionEvent;

import com.dalnovex.Message;

import java.util.ArrayList;
import java.util.List;

// Clase principal del juego
public class game {	
	public final static String VERSION="1";
	
	public final static boolean tienePublicidad = true;
	public final static boolean masProgramas = true;
	/**
	 * Layout uses a board space 920 wide and 580 tall; every position table here is in these units
	 * and is scaled by the screen's virtual height.
	 */
	private final static int TABLERO_ANCHO=920;
	private final static int TABLERO_ALTO=580;
	
	engine	miEngine=null;
	
	public static volatile String wallet="XXXXX";
	/**
	 * Credit shown on screen; only tareaApuestasServidor writes it, from the Message credit, and
	 * the deal check compares the chosen bet against it.
	 */
	public static volatile int creditos=0;
	public static volatile  boolean soloActualizarCredito=false;
	/**
	 * Starts above the 8000-cycle threshold in fisica, so the first physics step already triggers
	 * a status-only refresh.
	 */
	public static volatile int contadorSoloActualizarCredito=9999;
	public static volatile int premioUltimaJugada=0;
	
	public static final int 	EstadoJuegoMain	=1;
	
	public static int 			estadoJuego;
	
	/**
	 * Sprite slot ids passed to miEngine.loadSprite; the card faces take the slots from
	 * Grafico_cartas upward, one per entry in cartas_names.
	 */
	private static final int Grafico_tablero=0;
	private static final int Grafico_panel=3;
	private static final int Grafico_jugar=5;
	private static final int Grafico_tuerca=6;
	private static final int Grafico_bjficha=7;
	private static final int Grafico_cartas=8;
	
	/**
	 * One physics step per 33 ms, about 30 steps per second; fisica's thresholds count these
	 * steps.
	 */
	private static final int MILISEGUNDOS_POR_CICLO = 33;
	private static int contadorCiclos=0;
	
	/**
	 * Scale from board units to screen pixels, set in initGame as virtual height / 580; for
	 * example a height of 1160 gives 2.0.
	 */
	public static float sGlobal=1;

	/**
	 * Time up to which physics has been simulated; processGame advances it in 33 ms steps.
	 */
	private static long lastTime;

	
	game(engine v){
		miEngine = v;
	}
	
	public void initGame(){
		// Slot 4 is loaded without a named constant and is used as the error-message panel in
		// pintarMenu.
		miEngine.loadSprite(Grafico_tablero,R.drawable.tapetebj);
		miEngine.loadSprite(Grafico_panel,R.drawable.panelbig);
		miEngine.loadSprite(4,R.drawable.panelpeq);
		miEngine.loadSprite(Grafico_jugar,R.drawable.jugar);

		miEngine.loadSprite(Grafico_bjficha,R.drawable.bjficha);
		
		// cartas holds pairs (drawable, value), so 53 pairs load sprites into slots 8 through 60;
		// slot 60 is the card back, the last pair.
		int f=cartas.length/2;
		for(int i=0; i<f; i++)miEngine.loadSprite(Grafico_cartas+i,cartas[i*2]);

		miEngine.setAntialias(true);
		
		miEngine.setText(miEngine.trValue(20));
		
		sGlobal=(float)miEngine.AltoVirtualScreenDefined/TABLERO_ALTO;
		
		estadoJuego=EstadoJuegoMain;
		contadorCiclos=0;
		
		lastTime = miEngine.currentTime();

		// Seeds the local game's credit from the displayed credit so both start equal.
		credito_IA=creditos;
	}

	/**
	 * Keeps four decimals of the fraction before scaling: with a width of 1280, 0.5 becomes
	 * 5000*1280/10000 = 640.
	 */
	int rAncho(float fraccion){return (int)((fraccion*10000))*miEngine.AnchoVirtualScreenDefined/10000;}
	int rAlto(float fraccion){return  (int)((fraccion*10000))*miEngine.AltoVirtualScreenDefined/10000;}
	/**
	 * Converts a fraction of the board height into a width, using the 920/580 aspect, measured
	 * against the screen height.
	 */
	int rAncho_T(float fraccion){return  (int)((fraccion*10000.0f*TABLERO_ANCHO/TABLERO_ALTO))*miEngine.AltoVirtualScreenDefined/10000;}

	/**
	 * Board-to-screen conversion; both axes use the height ratio so the board keeps its aspect.
	 * With a height of 1160, pX_T(460) = 920.
	 */
	int pX_T(int x){return x*miEngine.AltoVirtualScreenDefined/TABLERO_ALTO;}
	int pY_T(int y){return y*miEngine.AltoVirtualScreenDefined/TABLERO_ALTO;}

	/**
	 * Hands are strings of two-character card codes, so "ACKD" is 2 cards; "NULL" also counts as 2
	 * cards, neither of which is found.
	 */
	int cartasSize(String mano){ return mano.length()/2;  } 
	// Devuelve el indice de la carta en el array de cartas_names
	int cartaToInt(String carta1){
		// Matches case-insensitively against cartas_names and returns the index, or -1 when no
		// code matches, as for "NU" and "LL" from "NULL".
		int encontrado=-1;
		for(int i=0; i<cartas_names.length; i++){
			if( carta1.toLowerCase().equals(cartas_names[i])  )encontrado=i;
		}
		return encontrado;
	}

	// Devuelve el indice de la carta en el array de cartas_names
	int cartaToInt(String mano,int i){ return cartaToInt(mano.substring(i*2,i*2+2)); }

	/**
	 * Index -1 scores 0; otherwise the value sits at the odd slot of the pair, e.g. index 36
	 * ("tc") gives cartas[73] = 10.
	 */
	int valorCarta(int i){
		if(i==-1)return 0;
		return cartas[(i*2)+ 1];
	}
	int valorCarta(String carta){
		int indice=cartaToInt(carta);
		if(indice==-1)return 0;
		return cartas[(indice*2)+ 1];
	}
	
	/**
	 * Aces count 11 at first and are lowered to 1 one at a time while the total is over 21. For
	 * example, A+A+9 = 31 becomes 21 after one ace is lowered. Unknown codes, "XX" and "NULL" add
	 * 0.
	 */
	int valorCartas(String mano){
		int ases=0;
		int total=0;
		for(int i=0; i<cartasSize(mano);i++){
			int cv=valorCarta(cartaToInt(mano, i));
			if(cv==11)ases++;
			total+=cv;
		}
		while(total>21 && ases>0){
			ases--;
			total-=10;
		}
		return total;
	}
	
	/**
	 * Same totalling as valorCartas; the hand is soft when at least one ace still counts 11 after
	 * the reduction, e.g. A+6 = 17 soft, while A+6+9 = 16 is not.
	 */
	boolean haySoft(String mano){
		boolean haysoft=false;
		int ases=0;
		int total=0;
		for(int i=0; i<cartasSize(mano);i++){
			int cv=valorCarta(cartaToInt(mano, i));
			if(cv==11)ases++;
			total+=cv;
		}
		while(total>21 && ases>0){
			ases--;
			total-=10;
		}
		if(ases>0)haysoft=true; 
		return haysoft;
	}
	
	/**
	 * True only for a 21 made from exactly two cards.
	 */
	boolean esBlackJack(String mano){
		if(valorCartas(mano)!=21)return false;
		if(cartasSize(mano)!=2)return false;
		return true;
	}
	
	// Lanzar partido rapido
	static volatile List<Message> datosXml = null;
	/**
	 * Set false while a request thread runs; onTouch ignores taps and this method returns at once
	 * until it is true again.
	 */
	public static volatile boolean puedeRelanzar=true;

	public void lanzarApuestasServidor( boolean soloACTUALIZAR, String txt_orden ){
		if(puedeRelanzar==false)return;
		puedeRelanzar=false;
		soloActualizarCredito=soloACTUALIZAR; 
		// Stores the order in a static field that the worker thread reads in
		// tareaApuestasServidor.
		tipoOrdenServidor=""+txt_orden;
		
		Thread  mihilo = new Thread(){
			public void run(){
				try{
					tareaApuestasServidor();
				}catch(Exception e){Log.e("tag", e.getMessage());}
				// Runs after the try/catch, so a request that throws still frees the next one.
				puedeRelanzar=true;
			}
		};
		mihilo.start();
	}

	/**
	 * The multiplier keeps the index in 0..51, so the back card (index 52) is never drawn. Each
	 * draw is independent, so the same card can appear more than once.
	 */
	public String dameCarta(){
		int loteria=(int)(Math.random()*51.99);
		return ""+cartas_names[loteria].toUpperCase();
	}
	
	void resolverDealerIA(){
		// A four-character dealer hand at this point is the up card plus the "XX" placeholder from
		// the deal, so only the up card is kept.
		if(manodealer_IA.length()==4) manodealer_IA=""+manodealer_IA.substring(0,2);
		puntosdealer_IA=valorCartas(manodealer_IA);
		
		// A lone ace (11) always gets a second card here, even when no player hand is still live.
		if(puntosdealer_IA==11){
			manodealer_IA+=dameCarta();
			puntosdealer_IA=valorCartas(manodealer_IA);
		}
		// Draws until 17 or more while either player total is 21 or under; with no second hand
		// puntos1_IA is 0, which counts as under 21.
		while(puntosdealer_IA<17 && (puntos0_IA<=21||puntos1_IA<=21)){ 
			manodealer_IA+=dameCarta();
			puntosdealer_IA=valorCartas(manodealer_IA);
		}
		
		// Si dealer tiene BlackJack, contemplar seguro
		if(seguro_IA>0 && puntosdealer_IA==21 && manodealer_IA.length()==4) credito_IA+=seguro_IA*3;  
		
		// RESOLVER LA MANO PLAYER 0
		if(puntos0_IA>21){
			// Player bust is checked first so a dealer bust cannot rescue it.
			resultadomano0_IA="ganadealer"; // quien se pasa pierde aunque el crupier se pase
		}
		else if( puntosdealer_IA>21||puntos0_IA>puntosdealer_IA){
			resultadomano0_IA="ganaplayer";
			// A two-card 21 on an unsplit hand pays bet*5/2 in integer arithmetic: a bet of 10
			// returns 25, while any other win returns 20.
			if( puntos0_IA==21 && manoplayer0_IA.length()==4 && manoplayer1_IA.equals("NULL") ) {
				credito_IA+=apuesta0_IA*5/2;
			}
			else credito_IA+=apuesta0_IA*2;
		}
		else{
			if(puntosdealer_IA==puntos0_IA){
				// A two-card player 21 against a dealer 21 of three or more cards still wins the
				// 5/2 payout; any other equal totals push and return the stake.
				if( puntos0_IA==21 && manoplayer0_IA.length()==4 && manoplayer1_IA.equals("NULL") && manodealer_IA.length()>4 ) {
					resultadomano0_IA="ganaplayer";
					credito_IA+=apuesta0_IA*5/2;					
				}
				else{
					resultadomano0_IA="empate";
					credito_IA+=apuesta0_IA;
				}
			}
			else resultadomano0_IA="ganadealer";
		}		
		
		// RESOLVER LA MANO PLAYER 1
		if(manoplayer1_IA.equals("NULL")!=true){
			if(puntos1_IA>21){
				resultadomano1_IA="ganadealer";
			}
			else if( puntosdealer_IA>21||puntos1_IA>puntosdealer_IA){
				resultadomano1_IA="ganaplayer";
				credito_IA+=apuesta1_IA*2;
			}
			else{
				if(puntosdealer_IA==puntos1_IA){
					resultadomano1_IA="empate";
					credito_IA+=apuesta1_IA;
				}
				else resultadomano1_IA="ganadealer";
			}
		}
		
		apuesta0_IA=0;
		apuesta1_IA=0;
		seguro_IA=0;
		estado_IA=IA_REPARTIR;
		// Ends the hand: only dealing is offered, and "findelamano" tells pintarMenu to show the
		// results.
		stsiguiente_IA = "getstatus repartir findelamano ";

	}
	
	/**
	 * States of the local game: dealing allowed, first decision of a hand, and later decisions.
	 */
	public final static int IA_JUGANDO_INICIO=1;
	public final static int IA_JUGANDO_SIGUIENTE=2;
	public final static int IA_REPARTIR=0;
	
	/**
	 * Order names in button order; index 0 is the deal. The same index picks the label in
	 * txtOrdenes, so the two arrays must stay aligned.
	 */
	static public final String[] txtOrdenesString={
			"repartir",
			"pedir",
			"plantarse",
			"separar",
			"doblar",
			"asegurar",
			"rendirse"
	};
	
	/**
	 * The *_IA fields are the local game's own state, changed only by inteligenciaArtificial and
	 * resolverDealerIA; hands use "NULL" for "no hand".
	 */
	public static int estado_IA=IA_REPARTIR;
	public static int credito_IA=0;
	public static int apuesta0_IA=0; 
	public static int apuesta1_IA=0; 
	public static int seguro_IA=0;
	public static String manodealer_IA="NULL";
	public static String manoplayer0_IA="NULL";
	public static String manoplayer1_IA="NULL";
	public static int puntosdealer_IA=0;
	public static int puntos0_IA=0;
	public static int puntos1_IA=0;
	public static int manoactiva_IA=0;    // 0 y 1 con 2 manos // si es NULL no resulto la 2 mano;
	public static String resultadomano0_IA=""; // NULL, ganaplayer, empate o ganadealer
	public static String resultadomano1_IA=""; // NULL, ganaplayer, empate o ganadealer

	/**
	 * Space-separated list of actions currently allowed; pintarMenu shows a button for each order
	 * name it contains.
	 */
	public static String stsiguiente_IA="getstatus "+txtOrdenesString[0] ;
	
	/**
	 * Finds the action by substring in the request string and applies it only when estado_IA
	 * allows it; other requests leave the state unchanged. The current state is always returned as
	 * a single Message.
	 */
	List<Message> inteligenciaArtificial( String comandopet ){


		// A status request changes nothing; the chain still reaches the Message built below.
		if(comandopet.contains("acc=getstatus")==true){
			// Solo se consulta el estado actual
		}else 
		if(comandopet.contains("&acc=repartir")==true){
			if(estado_IA==IA_REPARTIR){
				apuesta0_IA=0;
				apuesta1_IA=0;
				seguro_IA=0;
				// The dealer gets one visible card plus "XX" as the hidden card, which adds 0 to
				// the total.
				manodealer_IA=dameCarta()+"XX";
				manoplayer0_IA=dameCarta()+dameCarta();
				manoplayer1_IA="NULL";
				puntosdealer_IA=valorCartas(manodealer_IA);
				puntos0_IA=valorCartas(manoplayer0_IA);
				puntos1_IA=valorCartas(manoplayer1_IA);
				manoactiva_IA=0;
				resultadomano0_IA="jugando"; // NULL, ganaplayer, empate o ganadealer
				resultadomano1_IA="NULL"; // NULL, ganaplayer, empate o ganadealer
				// The bet is taken from the current selector step and deducted at once; later
				// payouts add the returns back.
				apuesta0_IA=cantidadApuesta[indiceCantidadApuesta];
				credito_IA=credito_IA-apuesta0_IA;
				
				// A dealt 21 skips all decisions and goes straight to settlement.
				if(puntos0_IA==21){
					// Blackjack
					resolverDealerIA();
				}
				else{
					estado_IA=IA_JUGANDO_INICIO;
					stsiguiente_IA = "getstatus pedir plantarse rendirse ";
					// comprobar si se pued e separar
					int v0=valorCarta(manoplayer0_IA.substring(0, 2));
					int v1=valorCarta(manoplayer0_IA.substring(2, 4));
					if( v0 == v1 && credito_IA>=apuesta0_IA  ){
						stsiguiente_IA += "separar ";
					}
					// comprobar si se puede doblar
					if(  puntos0_IA <= 11 && credito_IA>=apuesta0_IA ){
						stsiguiente_IA += "doblar ";
					}
					// comprobar si se puede asegurar
					if(  puntosdealer_IA == 11 && credito_IA>=apuesta0_IA/2 ){
						stsiguiente_IA += "asegurar ";
					}					
				}
			}
		}
		else
		if(comandopet.contains("acc=rendirse")==true){
			if(estado_IA==IA_JUGANDO_INICIO && true ){ 
				resultadomano0_IA="retirada";
				// Every selectable bet is even, so surrender refunds exactly half, e.g. 5 of a bet
				// of 10.
				credito_IA+=apuesta0_IA/2;
				apuesta0_IA=0; 
				apuesta1_IA=0; 
				seguro_IA=0;
				estado_IA=IA_REPARTIR;
				stsiguiente_IA = "getstatus repartir findelamano ";
			}			
		}
		else
		if(comandopet.contains("acc=separar")==true)
		{
			if(estado_IA==IA_JUGANDO_INICIO && true ){ 
				int v0=valorCarta(manoplayer0_IA.substring(0, 2));
				int v1=valorCarta(manoplayer0_IA.substring(2, 4));
				// The conditions are checked again because this request can arrive whatever the
				// offered list says.
				if( v0 == v1 && credito_IA>=apuesta0_IA  ){
					credito_IA-=apuesta0_IA;
					apuesta1_IA=apuesta0_IA; 
					// The second hand keeps only the second card; it gets its next card when play
					// moves to it.
					manoplayer1_IA=""+manoplayer0_IA.substring(2, 4);
					manoplayer0_IA=manoplayer0_IA.substring(0, 2)+dameCarta();
					puntos0_IA=valorCartas(manoplayer0_IA);
					puntos1_IA=valorCartas(manoplayer1_IA);
					estado_IA=IA_JUGANDO_SIGUIENTE;
					stsiguiente_IA = "getstatus pedir plantarse ";					
				}
			}			
		}
		else
		if(comandopet.contains("acc=doblar")==true)
		{
			if(estado_IA==IA_JUGANDO_INICIO && true ){ 
				if(  puntos0_IA <= 11 && credito_IA>=apuesta0_IA ){
					credito_IA-=apuesta0_IA;
					// Doubling takes one card and ends the player's decisions: a bust loses
					// without dealer play, otherwise the dealer plays out.
					apuesta0_IA+=apuesta0_IA; 
					manoplayer0_IA+=dameCarta();
					puntos0_IA=valorCartas(manoplayer0_IA);
					if(puntos0_IA>21){
						resultadomano0_IA="ganadealer";
						apuesta0_IA=0; 
						apuesta1_IA=0;
						seguro_IA=0;
						estado_IA=IA_REPARTIR;
						stsiguiente_IA = "getstatus repartir findelamano ";				
					}
					else{
						resolverDealerIA();
					}
				}
			}			
		}
		else
		if(comandopet.contains("acc=asegurar")==true)
		{
			if(estado_IA==IA_JUGANDO_INICIO && true ){ 
				if( puntosdealer_IA==11 && credito_IA>=apuesta0_IA/2 ){
					credito_IA-=apuesta0_IA/2;
					seguro_IA=apuesta0_IA/2;
					// Removes the option so insurance can be bought only once per hand.
					stsiguiente_IA=""+stsiguiente_IA.replace("asegurar", " ");					
				}
			}			
		}
		else
		if(comandopet.contains("acc=plantarse")==true)
		{
			if(estado_IA==IA_JUGANDO_INICIO||estado_IA==IA_JUGANDO_SIGUIENTE){ 
				// Standing on the first hand of a split moves play to the second hand and deals
				// its second card; otherwise the dealer plays.
				if(manoactiva_IA==0 && manoplayer1_IA.equals("NULL")!=true ){ 
					manoactiva_IA=1;
					manoplayer1_IA+=dameCarta();
					puntos1_IA=valorCartas(manoplayer1_IA);
				}
				else resolverDealerIA();
			}			
		}	
		else
		if(comandopet.contains("acc=pedir")==true)
		{
			if(estado_IA==IA_JUGANDO_INICIO||estado_IA==IA_JUGANDO_SIGUIENTE){
				estado_IA=IA_JUGANDO_SIGUIENTE;
				
				if(manoactiva_IA==0){ 
					manoplayer0_IA+=dameCarta();
					puntos0_IA=valorCartas(manoplayer0_IA);
					// Reaching 21 or more on the first hand ends it: the dealer plays if there is
					// no split, otherwise play moves to the second hand.
					if(puntos0_IA>=21){
						if( manoplayer1_IA.equals("NULL")==true ) resolverDealerIA();
						else{
							manoactiva_IA=1;
							manoplayer1_IA+=dameCarta();
							puntos1_IA=valorCartas(manoplayer1_IA);
						}
					}
				}
				else{
					manoplayer1_IA+=dameCarta();
					puntos1_IA=valorCartas(manoplayer1_IA);
					if(puntos1_IA>=21){ resolverDealerIA(); }
				}
			}			
		}
		
			

		// Once past the first decision, surrender, double, split and insurance are no longer offered.
		if(estado_IA==IA_JUGANDO_SIGUIENTE){
			// Settlement replaces stsiguiente with the deal list, which contains none of these
			// words, so this only trims lists during play.
			stsiguiente_IA = stsiguiente_IA.replace("rendirse", "");
			stsiguiente_IA = stsiguiente_IA.replace("doblar", "");
			stsiguiente_IA = stsiguiente_IA.replace("separar", "");
			stsiguiente_IA = stsiguiente_IA.replace("asegurar", "");
		}

		
		List<Message> datosXml_IA = new ArrayList<Message>();
		
		Message msg = new Message();
		msg.setError("0");
		msg.setCredito(""+credito_IA);
		msg.setApuesta0(""+apuesta0_IA);
		msg.setApuesta1(""+apuesta1_IA);
		msg.setSeguro(""+seguro_IA);
		msg.setManoDealer(""+manodealer_IA);
		msg.setManoPlayer0(""+manoplayer0_IA);
		msg.setManoPlayer1(""+manoplayer1_IA);
		msg.setPuntosDealer(""+puntosdealer_IA);
		msg.setPuntos0(""+puntos0_IA);
		msg.setPuntos1(""+puntos1_IA);
		msg.setManoactiva(""+manoactiva_IA);
		msg.setResultadoMano0(""+resultadomano0_IA);
		msg.setResultadoMano1(""+resultadomano1_IA);
		msg.setStsiguiente(""+stsiguiente_IA);
		datosXml_IA.add(msg);

		// The 300 ms pause keeps puedeRelanzar false at least that long, so taps are ignored
		// during it.
		try {  Thread.sleep(300); } catch (InterruptedException e) { e.printStackTrace();  }
				
		return(datosXml_IA);
	}
	
	static public volatile String tipoOrdenServidor="";
	static public volatile String matricula="";
	/**
	 * Bet steps chosen by indiceCantidadApuesta; all are even, so halving for insurance and
	 * surrender is exact.
	 */
	static public final int[] cantidadApuesta={2,4,6,10,20,30,50,100,200 };  
	void tareaApuestasServidor(){
		String encodedHtml=null;
		// Cleared first so a request that ends early leaves no stale result.
		datosXml=null;
		// A status-only refresh sends "acc=getstatus", which returns the state without changing
		// it.
		if(soloActualizarCredito==true) encodedHtml=new String("https://www.servidor-juegos.example/juego/blackjack.php?mat="+InicioActivity.utilidadConvertirCadenaURL(matricula))+"&acc=getstatus";
		else{
			if(tipoOrdenServidor.equals(txtOrdenesString[0])){
				// Refuses a deal whose bet is above the displayed credit and shows the error for
				// 250 physics cycles, about 8 seconds.
				if(cantidadApuesta[indiceCantidadApuesta]>creditos){
					mensajeError(miEngine.getApplicationContext().getString(R.string.error_credito_insuficiente),250);
					return;
				}
				encodedHtml=new String("https://www.servidor-juegos.example/juego/blackjack.php?mat="+InicioActivity.utilidadConvertirCadenaURL(matricula))
								+"&acc=repartir"
								+"&app="+(""+cantidadApuesta[indiceCantidadApuesta]).trim();
				// Clears the shown hands and returns the flying card to the shoe so the new deal
				// animates from empty.
				manodealer="NULL";
				manoplayer0="NULL";
				manoplayer1="NULL";
				puntosdealer="0";
				puntos0="0";
				puntos1="0";
				manodealer_A="NULL";
				manoplayer0_A="NULL";
				manoplayer1_A="NULL";
				a_x=posCarta[6];
				a_y=posCarta[7];
				// Records credit before the bet; pintarMenu shows creditos - ganado as the amount
				// won when positive.
				ganado=creditos;  // ganancia repartir
			}
			else if(tipoOrdenServidor.equals(txtOrdenesString[1])){
				encodedHtml=new String("https://www.servidor-juegos.example/juego/blackjack.php?mat="+InicioActivity.utilidadConvertirCadenaURL(matricula))
								+"&acc=pedir";
			}
			else if(tipoOrdenServidor.equals(txtOrdenesString[2])){
				encodedHtml=new String("https://www.servidor-juegos.example/juego/blackjack.php?mat="+InicioActivity.utilidadConvertirCadenaURL(matricula))
								+"&acc=plantarse";
				if(manoactiva.equals("0")&&manodealer.equals("NULL")!=true){
				}
			}
			else if(tipoOrdenServidor.equals(txtOrdenesString[3])){
				encodedHtml=new String("https://www.servidor-juegos.example/juego/blackjack.php?mat="+InicioActivity.utilidadConvertirCadenaURL(matricula))
				+"&acc=separar";
				// Cuts the shown first hand to its first card so the split redraws both hands from
				// that card.
				manoplayer0=""+manoplayer0.substring(0, 2);
				a_x=posCarta[2];
				a_y=posCarta[3];
				manoplayer0_A=""+manoplayer0;
			}
			else if(tipoOrdenServidor.equals(txtOrdenesString[4])){
				encodedHtml=new String("https://www.servidor-juegos.example/juego/blackjack.php?mat="+InicioActivity.utilidadConvertirCadenaURL(matricula))
				+"&acc=doblar";
			}
			else if(tipoOrdenServidor.equals(txtOrdenesString[5])){
				encodedHtml=new String("https://www.servidor-juegos.example/juego/blackjack.php?mat="+InicioActivity.utilidadConvertirCadenaURL(matricula))
				+"&acc=asegurar";
			}
			else if(tipoOrdenServidor.equals(txtOrdenesString[6])){
				encodedHtml=new String("https://www.servidor-juegos.example/juego/blackjack.php?mat="+InicioActivity.utilidadConvertirCadenaURL(matricula))
				+"&acc=rendirse";
			}
		}

		// An empty or unknown order leaves encodedHtml null, so nothing is requested.
		if(encodedHtml!=null){
			// Any real request also resets the periodic refresh timer.
			contadorSoloActualizarCredito=0;
			datosXml = inteligenciaArtificial(encodedHtml);
		}

		if(encodedHtml==null) ;
		else if(datosXml==null) ;
		else if(datosXml.size()<=0) ;
		else{
			Message msg=datosXml.get(0);
			String xerror=msg.getError();
			if(xerror.equals("0") == true){
				// Credit arrives as text and is parsed back to an int here.
				int nuevocredito=Integer.parseInt(msg.getCredito());
				if(soloActualizarCredito==true && nuevocredito>creditos );
				creditos=nuevocredito;

				apuesta0=msg.getApuesta0();
				apuesta1=msg.getApuesta1();
				seguro=msg.getSeguro();
				stsiguiente=msg.getStsiguiente();
				
				manodealer=msg.getManoDealer();
				manoplayer0=msg.getManoPlayer0();
				manoplayer1=msg.getManoPlayer1();
				manoactiva=msg.getManoactiva();
				resultadomano0=msg.getResultadoMano0();
				resultadomano1=msg.getResultadoMano1();
				puntos0=msg.getPuntos0();
				puntos1=msg.getPuntos1();
				puntosdealer=msg.getPuntosDealer();
			}
			else if(xerror.equals("5") == true){
				if(soloActualizarCredito==true);
			}
			else {
				if(soloActualizarCredito==true);
			}
		}
	}
	
	/**
	 * One physics step: counts cycles and triggers a status refresh after 8000 steps (about 264
	 * s), or after 1000 steps (about 33 s) while credit is 0.
	 */
	private void fisica(){
		contadorCiclos++;
		contadorSoloActualizarCredito++;
		if(contadorSoloActualizarCredito>8000 || (contadorSoloActualizarCredito>1000 && creditos==0) ){
			contadorSoloActualizarCredito=0;
			lanzarApuestasServidor(true, "");
		}

		// The error message stays visible until this countdown reaches 0.
		if(mensajeErrorTiempo>0)mensajeErrorTiempo--;
	}
	
	// TextoTr es un seleccionador de textos genericos o resoluciones
	// TextoOrientado es un seleccionador de textos genericos
	private int pintaTextoPartidoRapidoTr(String txt,int x,int y,int maxancho,int sep,int maxlineas){
		// Word-wraps txt into maxancho width. Each word includes its trailing space, a '*' forces
		// a line advance before the word it ends and is itself skipped, and after maxlineas lines
		// ".." is drawn after the last word. Returns sep plus sep per line advance.
		int mx=miEngine.trValue(maxancho);
		int sx=miEngine.trValue(sep);
		x=miEngine.trValueX(x);
		y=miEngine.trValueY(y);
		int max_txt=txt.length();
		int alto_txt=0+sep;
		int txt_sig=0;
		int txt_fin=max_txt;
		int txt_avance_y=0;
		int sep_real_forzada=0;
		int sep_real_x=0;
		int ancho_palabra=0;
		int txtlineas=0;
		int ultima_x=0;
		int ultima_y=0;
		String txtaux="";
		boolean seguir=true;

		while (seguir){
			txt_fin=txt.indexOf(' ',txt_sig);
			int sep_forzada=txt.indexOf('*',txt_sig);
			if(txt_fin==-1){ txt_fin=max_txt-1;	seguir=false;}
			else if(sep_forzada!=-1 && sep_forzada<txt_fin ){ txt_fin=sep_forzada-1;sep_real_forzada=1;}
			txt_fin++;
			txtaux=txt.substring(txt_sig, txt_fin);

			if((sep_real_forzada)!=0) txt_sig=txt_fin+1; 
			else	txt_sig=txt_fin;

			ancho_palabra=miEngine.getTextWidth(txtaux);

			if(sep_real_x+ancho_palabra>=mx || sep_real_forzada!=0 ){
				sep_real_x=0;
				sep_real_forzada=0;
				txt_avance_y+=sx;
				txtlineas++;
				alto_txt+=sep;
				// Stops once the next line would start below the virtual screen.
				if(y+txt_avance_y>miEngine.AltoVirtualScreenDefined) seguir=false; // No pintar mas lineas
			}
			if(txtaux.length()>0){
				if(txtlineas>=maxlineas) {
					miEngine.drawText("..", ultima_x+x, ultima_y+y);
					break;
				}
				else if(y+txt_avance_y<miEngine.AltoVirtualScreenDefined+ancho_palabra+30){
					miEngine.drawShadowedText(txtaux, sep_real_x+x, y+txt_avance_y,3,0xFF000000);
				}
				ultima_x=sep_real_x+ancho_palabra-miEngine.getTextWidth(" ");
				ultima_y=txt_avance_y;
			}
			sep_real_x+=ancho_palabra;
		}
		return alto_txt;
	}
	
	/**
	 * Triangle wave over 70 cycles: fase 10 gives 100, fase 30 gives 300, clamped to 255; the
	 * result always stays in 80..255.
	 */
	private int alphaCiclico(){
		int fase=contadorCiclos%70;
		int alpha=0;
		
		if(fase<35) alpha=fase*10;
		else alpha=(70-fase)*10;
		
		if(alpha<80) alpha=80;
		else if(alpha>255) alpha=255;
		
		return alpha;
		
	}
	
	

	
	
	/**
	 * Two-character card codes; the position in this array is the card index used for sprites and
	 * for the pairs in cartas. The final "xx" is the hidden card.
	 */
	public final static String cartas_names[] =  {
		"ac","ad","ap","at",
		"2c","2d","2p","2t",
		"3c","3d","3p","3t",
		"4c","4d","4p","4t",
		"5c","5d","5p","5t",
		"6c","6d","6p","6t", 
		"7c","7d","7p","7t",
		"8c","8d","8p","8t",
		"9c","9d","9p","9t",
		"tc","td","tp","tt",
		"jc","jd","jp","jt",
		"qc","qd","qp","qt",
		"kc","kd","kp","kt", 
		"xx"
	};
	
	/**
	 * Pairs of (drawable, blackjack value) in the same order as cartas_names; aces are 11 and the
	 * back is 0.
	 */
	public final static int cartas[] =  {
		R.drawable.c_ac,11,R.drawable.c_ad,11,R.drawable.c_ap,11,R.drawable.c_at,11,
		R.drawable.c_2c,2,R.drawable.c_2d,2,R.drawable.c_2p,2,R.drawable.c_2t,2,
		R.drawable.c_3c,3,R.drawable.c_3d,3,R.drawable.c_3p,3,R.drawable.c_3t,3,
		R.drawable.c_4c,4,R.drawable.c_4d,4,R.drawable.c_4p,4,R.drawable.c_4t,4,
		R.drawable.c_5c,5,R.drawable.c_5d,5,R.drawable.c_5p,5,R.drawable.c_5t,5,
		R.drawable.c_6c,6,R.drawable.c_6d,6,R.drawable.c_6p,6,R.drawable.c_6t,6,
		R.drawable.c_7c,7,R.drawable.c_7d,7,R.drawable.c_7p,7,R.drawable.c_7t,7,
		R.drawable.c_8c,8,R.drawable.c_8d,8,R.drawable.c_8p,8,R.drawable.c_8t,8,
		R.drawable.c_9c,9,R.drawable.c_9d,9,R.drawable.c_9p,9,R.drawable.c_9t,9,
		R.drawable.c_tc,10,R.drawable.c_td,10,R.drawable.c_tp,10,R.drawable.c_tt,10,
		R.drawable.c_jc,10,R.drawable.c_jd,10,R.drawable.c_jp,10,R.drawable.c_jt,10,
		R.drawable.c_qc,10,R.drawable.c_qd,10,R.drawable.c_qp,10,R.drawable.c_qt,10,
		R.drawable.c_kc,10,R.drawable.c_kd,10,R.drawable.c_kp,10,R.drawable.c_kt,10,
		R.drawable.c_0_back,0 
	};
		
	private void borraFondo(){
		miEngine.engineCanvas.drawColor(0xFF446644);
	}
	
	/**
	 * (x, y) pairs in board units: dealer, hand 1, hand 2, then the shoe position where flying
	 * cards start.
	 */
	public final static int posCarta[]= {350,90,   160,350,    560,350,    840,90 };
	/**
	 * Centres of the minus, amount and plus buttons of the bet selector.
	 */
	public final static int posApuesta[]= {80,460,  220,460,  360,460 };
	public final static String textoApuesta[]= {"-","000","+" };
	/**
	 * Hands as last reported by the local game; the *_A versions below are what is drawn and catch
	 * up one card per animation.
	 */
	public static volatile String manodealer="NULL";
	public static volatile String manoplayer0="NULL";
	public static volatile String manoplayer1="NULL";
	public static volatile String manodealer_A="NULL";
	public static volatile String manoplayer0_A="NULL";
	public static volatile String manoplayer1_A="NULL";
	/**
	 * Current board position of the flying card; it rests at the shoe position between flights.
	 */
	static public volatile int a_x=posCarta[6];
	static public volatile int a_y=posCarta[7];
	static public volatile int a_dx=0;
	static public volatile int a_dy=0;
	public static volatile boolean animar=false;
	public static final int txtOrdenes[]= {
		R.string.repartir, R.string.pedir, R.string.plantarse,
		R.string.separar, R.string.doblar, R.string.asegurar,   R.string.rendirse };
	/**
	 * Maps each on-screen button slot to its order; pintarMenu rebuilds it every frame and onTouch
	 * reads it.
	 */
	public static final String txtOrdenesStringTmp[]= {"", "", "", "", "", "", "", "" };
	/**
	 * Eight button slots along the bottom, as (x, y) pairs in board units.
	 */
	public static final int posOrdenesTmp[]= {
		80,540,  220,540,  360,540,  500,540, 640,540, 780,540, 920,540,  1060,540  // Hasta 8 ordenes
	};
 
	/**
	 * Draws the total, plus a "Soft" label when an ace still counts 11, then the cards stacked
	 * diagonally; a code that is not found is drawn as the back.
	 */
	private void pintarCartas(String mano,int x,int y,int addx,int addy,String p,String modo){
		if(mano==null) return;
		if(mano.length()==0) return;
		if(mano.equals("NULL")) return;
		int i;

		int val=valorCartas(mano);
		miEngine.setColor(255, 250, 250, 80);
		miEngine.setText((int)(24*sGlobal));
		miEngine.setTextAlign(0);
		miEngine.drawOutlinedTextTr(""+val, x-(int)(75*sGlobal), y-(int)(40*sGlobal), 2, 0xFF666666);
		
		if(haySoft(mano)){
			miEngine.setText((int)(16*sGlobal));
			miEngine.drawOutlinedTextTr("Soft", x-(int)(75*sGlobal), y-(int)(68*sGlobal), 2, 0xFF666666);
		}
		
		// A player hand that is not the active one is dimmed during play; at the end of a hand all
		// hands are drawn normally.
		if(!modo.equals("dealer") && !modo.equals(manoactiva) && stsiguiente.contains("findelamano")==false){
			miEngine.setColorFilterMulAdd(0xFF888888, 0);
		}
		
		int max=cartasSize(mano);
		if(max>0){
			for(i=0; i<max; i++){
				int carta=cartaToInt(mano,i);
				if(carta==-1)miEngine.draw3DSpriteTr(60, x,y, 0,0,0,0.90f*sGlobal,0.90f*sGlobal);
				else miEngine.draw3DSpriteTr(Grafico_cartas+carta, x,y, 0,0,0,0.90f*sGlobal,0.90f*sGlobal);
				x+=addx;
				y+=addy;
			}
		}
		miEngine.resetColorFilterMulAdd();
	}

	// Menu principal y el resto de menus
	private void  pintarMenu(){

		miEngine.setAlpha(255);
		borraFondo();

		// The table sprite is centred at (460, 290), the middle of the 920x580 board.
		miEngine.draw3DSpriteTr(Grafico_tablero, pX_T(460),pY_T(290), 0,0,0,sGlobal,sGlobal);
		
		// Hands are drawn from the *_A copies, so cards appear only after their flight lands.
		pintarCartas(manodealer_A,pX_T(posCarta[0]),pY_T(posCarta[1]),(int)(40*sGlobal),(int)(-10*sGlobal),puntosdealer,"dealer");
		pintarCartas(manoplayer0_A,pX_T(posCarta[2]),pY_T(posCarta[3]),(int)(40*sGlobal),(int)(-10*sGlobal),puntos0,"0");
		pintarCartas(manoplayer1_A,pX_T(posCarta[4]),pY_T(posCarta[5]),(int)(40*sGlobal),(int)(-10*sGlobal),puntos1,"1");
		
		if(  animar==false && stsiguiente.contains(txtOrdenesString[0]) ){
			for(int o=0; o<3; o++){
				miEngine.draw3DSpriteTr(Grafico_jugar, pX_T(posApuesta[o*2]),pY_T(posApuesta[o*2+1]),  0,0,0,1.86f*sGlobal,1.00f*sGlobal);

				miEngine.setColor(255, 0, 0, 0);
				miEngine.setText((int)(42*sGlobal));
				miEngine.setTextAlign(5);
				String orden=""+textoApuesta[o] ;
				if(o==1) orden=""+cantidadApuesta[indiceCantidadApuesta]  ;
				miEngine.drawTextTr(orden,pX_T(posApuesta[o*2]),pY_T(posApuesta[o*2+1]+10));
			}
		}
		

		// Cleared every frame so slots without a button map to an empty order.
		for(int o=0; o<txtOrdenesStringTmp.length; o++) txtOrdenesStringTmp[o]="";
		
		if(  animar==false ){
			int oc=0;
			// Allowed orders are packed into consecutive slots in txtOrdenesString order, so a
			// given slot can hold different orders on different frames.
			for(int o=0; o<txtOrdenesString.length; o++){
				if(stsiguiente.contains(txtOrdenesString[o])){
					txtOrdenesStringTmp[oc]=""+txtOrdenesString[o];
					miEngine.draw3DSpriteTr(Grafico_jugar, pX_T(posOrdenesTmp[oc*2]),pY_T(posOrdenesTmp[oc*2+1]),  0,0,0,1.86f*sGlobal,1.00f*sGlobal);
					miEngine.setColor(255, 0, 0, 0);
					miEngine.setText((int)(20*sGlobal));
					miEngine.setTextAlign(5);
					miEngine.drawTextTr(miEngine.getString(txtOrdenes[o]), pX_T(posOrdenesTmp[oc*2]), pY_T(posOrdenesTmp[oc*2+1]+5));
					oc++;
				}
			}
		}
		

		animar=false;

		int tocar=-1;
		// Animates the first hand that differs from its shown copy, checked in the order first
		// hand, second hand, dealer, so the player's cards land before the dealer's.
		if(manoplayer0.equals(manoplayer0_A)==false && manoplayer0.equals("NULL")==false){ tocar=1; animar=true;}
		else if(manoplayer1.equals(manoplayer1_A)==false && manoplayer1.equals("NULL")==false){ tocar=2; animar=true;}
		else if(manodealer.equals(manodealer_A)==false && manodealer.equals("NULL")==false){ tocar=0; animar=true;}
		
		if(animar){
			a_dx=posCarta[tocar*2];
			a_dy=posCarta[tocar*2+1];
			// The card sound plays only when a flight starts from the shoe.
			if( a_x==posCarta[6] && a_y==posCarta[7] ) sonidoCarta();
			if(a_x<a_dx) a_x+=30; 
			if(a_x>a_dx) a_x-=30; 
			if(a_y<a_dy) a_y+=20; 
			if(a_y>a_dy) a_y-=20; 
			// Moves 30 units in x and 20 in y per frame; it lands when the mean gap is under 20.
			// Shoe (840,90) to the first hand (160,350) lands on frame 22, at x=180 and y=350.
			if((Math.abs(a_x-a_dx)+Math.abs(a_y-a_dy))/2 < 20 ){
				a_x=posCarta[6];
				a_y=posCarta[7];
				if(tocar==0){
					if(manodealer_A.equals("NULL")==true) manodealer_A="";
					// Reveals two more characters (one card) per landing; if the shown copy is
					// longer, as when "XX" is removed from the dealer hand, it is replaced at
					// once.
					if(  manodealer_A.length()      <manodealer.length()) {
						int tmp=manodealer_A.length()+2;
						if(tmp>manodealer.length()) tmp=manodealer.length();
						manodealer_A=""+manodealer.substring(0, tmp);
					}
					else manodealer_A=""+manodealer;
				}
				if(tocar==1){
					if(manoplayer0_A.equals("NULL")==true) manoplayer0_A="";
					if(    manoplayer0_A.length()       <manoplayer0.length()) {
						int tmp=manoplayer0_A.length()+2;
						if(tmp>manoplayer0.length()) tmp=manoplayer0.length();
						manoplayer0_A=""+manoplayer0.substring(0, tmp);
					}
					else manoplayer0_A=""+manoplayer0;
				}
				if(tocar==2){
					if(manoplayer1_A.equals("NULL")==true) manoplayer1_A="";
					if(    manoplayer1_A.length()       <manoplayer1.length()) {
						int tmp=manoplayer1_A.length()+2;
						if(tmp>manoplayer1.length()) tmp=manoplayer1.length();
						manoplayer1_A=""+manoplayer1.substring(0, tmp);
					}
					else manoplayer1_A=""+manoplayer1;
				}
			}
			else{
				miEngine.draw3DSpriteTr(60, pX_T(a_x),pY_T(a_y),  0,0,0,0.90f*sGlobal,0.90f*sGlobal);
			}
		}

		// Any exception while drawing the bet and credit panel is swallowed so the rest of the
		// frame still draws.
		try{
			miEngine.setColor(255, 240, 240, 240);
			miEngine.setColor(255, 240, 240, 240);
			miEngine.setText((int)(18*sGlobal));
			miEngine.setTextAlign(0);
			if( apuesta0.equals("0")==false ){
				miEngine.drawOutlinedTextTr(miEngine.getApplicationContext().getString(R.string.apuesta)+":", pX_T(710), pY_T(415),2,0xFF666666);
			}
			if( apuesta1.equals("0")==false ){
				miEngine.drawOutlinedTextTr(miEngine.getApplicationContext().getString(R.string.apuesta)+" 2:", pX_T(710), pY_T(445),2,0xFF666666);
			}
			if( seguro.equals("0")==false ){
				miEngine.drawOutlinedTextTr(miEngine.getApplicationContext().getString(R.string.seguro)+":", pX_T(710), pY_T(475),2,0xFF666666);
			}
			miEngine.drawOutlinedTextTr("COINS:", pX_T(710), pY_T(515),2,0xFF666666);
			miEngine.setText((int)(28*sGlobal));
			miEngine.setTextAlign(1);
			if( apuesta0.equals("0")==false ){
				miEngine.drawOutlinedTextTr(apuesta0, pX_T(848), pY_T(425),2, 0xFF666666);
				miEngine.setTextAlign(5);
				miEngine.draw3DSpriteTr(Grafico_bjficha, pX_T(posCarta[2]-90),pY_T(posCarta[3]+15), 0,0,0,1.0f*sGlobal,1.0f*sGlobal);
				miEngine.drawOutlinedTextTr(apuesta0, pX_T(posCarta[2]-90), pY_T(posCarta[3]+15+7),2, 0xFF666666);
				miEngine.setTextAlign(1);
			}
			if( apuesta1.equals("0")==false ){
				miEngine.drawOutlinedTextTr(apuesta1,  pX_T(848), pY_T(455),2,0xFF666666);
				miEngine.setTextAlign(5);
				miEngine.draw3DSpriteTr(Grafico_bjficha, pX_T(posCarta[4]-90),pY_T(posCarta[5]+15), 0,0,0,1.0f*sGlobal,1.0f*sGlobal);
				miEngine.drawOutlinedTextTr(apuesta1, pX_T(posCarta[4]-90), pY_T(posCarta[5]+15+7),2, 0xFF666666);
				miEngine.setTextAlign(1);
			}
			if( seguro.equals("0")==false ){
				miEngine.drawOutlinedTextTr(seguro, pX_T(848), pY_T(485),2,0xFF666666);
				miEngine.setTextAlign(5);
				miEngine.draw3DSpriteTr(Grafico_bjficha, pX_T(posCarta[0]-90),pY_T(posCarta[1]+15), 0,0,0,1.0f*sGlobal,1.0f*sGlobal);
				miEngine.drawOutlinedTextTr(seguro, pX_T(posCarta[0]-90), pY_T(posCarta[1]+15+7),2, 0xFF666666);
				miEngine.setTextAlign(1);
			}
			miEngine.drawOutlinedTextTr(""+creditos+"$", pX_T(848), pY_T(525),2, 0xFF666666);
		} catch(Exception e){}

		// Results are shown only once all cards have landed and the hand has ended.
		if( animar==false && stsiguiente.contains("findelamano")){
			miEngine.setColor(255, 240, 240, 240);
			miEngine.setTextAlign(5);
			miEngine.setText((int)(38*sGlobal));
			if(resultadomano0.equals("NULL")!=true){
				String resultado=miEngine.getApplicationContext().getString(R.string.resultado)+": ";
				if( resultadomano0.equals("ganaplayer")) resultado+= miEngine.getApplicationContext().getString(R.string.ganaplayer);
				if( resultadomano0.equals("ganadealer")) resultado+= miEngine.getApplicationContext().getString(R.string.ganadealer);
				if( resultadomano0.equals("empate")) resultado+= ""+miEngine.getApplicationContext().getString(R.string.empate);
				if( resultadomano0.equals("retirada")) resultado+= ""+miEngine.getApplicationContext().getString(R.string.retirada);
				miEngine.drawOutlinedTextTr(resultado, pX_T(460), pY_T(190),2, 0xFF666666);
			}
			if(resultadomano1.equals("NULL")!=true) {
				String resultado=miEngine.getApplicationContext().getString(R.string.resultado)+" 2"+": ";
				if( resultadomano1.equals("ganaplayer")) resultado+= miEngine.getApplicationContext().getString(R.string.ganaplayer);
				if( resultadomano1.equals("ganadealer")) resultado+= miEngine.getApplicationContext().getString(R.string.ganadealer);
				if( resultadomano1.equals("empate")) resultado+= ""+miEngine.getApplicationContext().getString(R.string.empate);
				if( resultadomano1.equals("retirada")) resultado+= ""+miEngine.getApplicationContext().getString(R.string.retirada);
				miEngine.drawOutlinedTextTr(resultado, pX_T(460), pY_T(230),2, 0xFF666666);
			}
			if(ganado!=-1){
				// Only a positive net gain is shown: with 100 credit, a bet of 10 and a plain win,
				// creditos becomes 110 and 10 is shown.
				int amount_win=creditos-ganado;
				if( amount_win>0 ){
					String resultado=miEngine.getApplicationContext().getString(R.string.ganado)+": "+amount_win;
					miEngine.drawOutlinedTextTr(resultado, pX_T(460), pY_T(270),2, 0xFF666666);
				}
			}
		}
		
		if( mensajeErrorTiempo>0 ){
			miEngine.draw3DSpriteTr(4, pX_T(460),pY_T(280), 0,0,0,sGlobal,sGlobal);
			miEngine.setColor(255, 240, 240, 240);
			int sx=(int)(38*sGlobal);
			miEngine.setText(sx);
			miEngine.setTextAlign(0);
			// Error text is wrapped to 600 board units and at most 4 lines.
			pintaTextoPartidoRapidoTr(mensajeError,pX_T(160),pY_T(230),pX_T(600),sx+3,4);
		}
		
		miEngine.setColor(255, 0, 0, 0);
		
		miEngine.clearLimits();
	}
	
	
	static volatile int ultimoArrastreX=0;
	static volatile int ultimoArrastreY=0;
	
	private static int contadorAds=0;


	public volatile static int mensajeErrorTiempo = 0;
	public volatile static String mensajeError = "";
	
	public static volatile String manoactiva="0";
	public static volatile String apuesta0="0"; // apuesta mano0.
	public static volatile String apuesta1="0"; // apuesta mano1.
	public static volatile String seguro="0";   // apuesta para el seguro  o 0 si no hay
	public static volatile String stsiguiente=""; // comando del menu siguient
	public static volatile String resultadomano0="";   //retirada, ganaplayer, ;
	public static volatile String resultadomano1="";   //retirada, ganaplayer, ;
	public static volatile String puntos0="0";
	public static volatile String puntos1="0";
	public static volatile String puntosdealer="0";
	
	public static volatile int indiceCantidadApuesta=3; // para pintar el menu
	
	/**
	 * Credit before the last deal; -1 means no deal yet, and then no gain is shown.
	 */
	public static volatile int ganado=-1;

	MediaPlayer mp1=null;
	/**
	 * The player is created once and reused; finishGame releases it and it is created again on the
	 * next click.
	 */
	void sonidoClick(){
		if(mp1==null){
			 mp1 = MediaPlayer.create(miEngine.getApplicationContext(), R.raw.click1);
		}
		mp1.setVolume(0.4f, 0.4f);
		mp1.start();	
	}
	MediaPlayer mp2=null;
	void sonidoCarta(){
		if(mp2==null){
			 mp2 = MediaPlayer.create(miEngine.getApplicationContext(), R.raw.carta);
		}
		mp2.setVolume(0.4f, 0.4f);
		mp2.start();	
	}	
	
	void mensajeError(String error,int tiempo){
		mensajeError=new String(error);
		mensajeErrorTiempo=tiempo;
	}
	
	/**
	 * Fixed-step timing: if the clock is behind lastTime it loops until it catches up. A backlog
	 * is capped at 300 ms, then one physics step runs per 33 ms. With 100 ms elapsed, lastTime
	 * advances 33, 66, 99, 132, so 4 steps run and lastTime ends 32 ms ahead.
	 */
	public void processGame() {
		for(;;){
			long currentTime = miEngine.currentTime();
			if(currentTime < lastTime) {
				continue;
			}
			if(currentTime > lastTime + 300) {
				lastTime = currentTime - 300;
			}
			if(estadoJuego==EstadoJuegoMain) do {
				lastTime += MILISEGUNDOS_POR_CICLO;
				fisica();
			} while(currentTime > lastTime);
			break;
		}
		if(estadoJuego==EstadoJuegoMain)pintarMenu();		
    } public void finishGame(){
		// Los sonidos se vuelven a crear si suenan de nuevo
		if(mp1!=null) mp1.release();
		if(mp2!=null) mp2.release();
		mp1=null;
		mp2=null;
	} 

	/**
	 * Clears all shown game state, then opens the recomendacion activity; a missing activity is
	 * only logged.
	 */
	public void despuesDeFinishGame(){
		apuesta0="0";
		apuesta1="0";
		seguro="0";
		stsiguiente="";
		manodealer="NULL";
		manoplayer0="NULL";
		manoplayer1="NULL";
		manoactiva="";
		resultadomano0="";
		resultadomano1="";
		puntos0="0";
		puntos1="0";
		puntosdealer="0";
		ganado=-1;
		
		try{
			Intent  myIntent = new Intent(miEngine.getApplicationContext(), recomendacion.class);
			miEngine.startActivity(myIntent);
		} 
		catch (ActivityNotFoundException e){ e.printStackTrace(); }
	}
	
	/**
	 * Euclidean distance in pixels; distanciaSGlobal divides it by sGlobal to give board units.
	 */
	double distancia(int x1,int y1,int x2,int y2){
		return Math.sqrt( (Math.abs(x1-x2)*Math.abs(x1-x2)) + (Math.abs(y1-y2)*Math.abs(y1-y2)) );
	}
	double distanciaSGlobal(int x1,int y1,int x2,int y2){
		return distancia( x1,y1,x2,y2 ) / sGlobal;
	}
	 
	/**
	 * Every pointer action is recorded as the last drag point; only ACTION_DOWN triggers anything,
	 * and only while no request thread is running.
	 */
	public boolean onTouch(MotionEvent event){
		int x, y; 
		int action = event.getAction();
		x = (int)(event.getX());
		y = (int)(event.getY());

		if(action == MotionEvent.ACTION_CANCEL){
			ultimoArrastreX=x;
			ultimoArrastreY=y;
			return true;
		}
		else if(action == MotionEvent.ACTION_UP){
			ultimoArrastreX=x;
			ultimoArrastreY=y;
			if(puedeRelanzar==false){
				return true;
			}
			return true;
		}
		else if(action == MotionEvent.ACTION_DOWN){
			ultimoArrastreX=x;
			ultimoArrastreY=y;
			if(puedeRelanzar==false){
				return true;
			}
			// Pulsarle al (-)
			if(  stsiguiente.contains(txtOrdenesString[0])  && x>pX_T(posApuesta[0]-58) && x<pX_T(posApuesta[0]+58)  && y>pY_T(posApuesta[1]-40) && y<pY_T(posApuesta[1]+40)  ){
				if(indiceCantidadApuesta>0){
					indiceCantidadApuesta--;
					sonidoClick();
				}
			}
			// Pulsarle al (+)
			else if(  stsiguiente.contains(txtOrdenesString[0]) && x>pX_T(posApuesta[4]-58) && x<pX_T(posApuesta[4]+58)  && y>pY_T(posApuesta[5]-40) && y<pY_T(posApuesta[5]+40)  ){
				if(indiceCantidadApuesta<(cantidadApuesta.length-1)){
					indiceCantidadApuesta++;
					sonidoClick();
				}
			}
			// Pulsar una orden
			else for(int i=0; i<txtOrdenesStringTmp.length; i++){

				if( x>pX_T(posOrdenesTmp[i*2]-58) && x<pX_T(posOrdenesTmp[i*2]+58)  && y>pY_T(posOrdenesTmp[i*2+1]-40) && y<pY_T(posOrdenesTmp[i*2+1]+40)  ){
					sonidoClick();
					lanzarApuestasServidor(false,txtOrdenesStringTmp[i] );

					contadorAds++;
					// Calls miEngine.leeranuncio on the fifth counted button tap and
					// miEngine.mostrarAnuncio on the twentieth, then restarts the count.
					if(contadorAds==5) miEngine.leeranuncio();
					if(contadorAds==20) {
						miEngine.mostrarAnuncio();
						
						contadorAds=0;
					}
				}
			}
			return true;
		}
		else if(action == MotionEvent.ACTION_MOVE) {
			ultimoArrastreX=x;
			ultimoArrastreY=y;
			if(puedeRelanzar==false){
				return true;
			}
			return true;
		}else
			return false;
	}
	
	/**
	 * Reports every trackball event as handled without acting on it.
	 */
	public boolean onTrackball(MotionEvent event) {
		event.getAction();
		return true;
	}	

}

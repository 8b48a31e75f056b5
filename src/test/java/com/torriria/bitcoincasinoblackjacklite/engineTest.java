/*
 * Drives the game screen end to end under Robolectric with native graphics on an 800x480 landscape
 * configuration. Each test resets game's static round state, opens the start screen, presses play
 * and builds engine from the intent that press started. ciclos advances the main looper one frame
 * at a time. esperar joins game's worker threads and runs frames until the animation stops. tocar
 * turns virtual coordinates into view pixels, and pantalla, pixel and texto read back the rendered
 * view. Because game keeps its state in static fields, the reset in abrir is what keeps one test
 * from seeing the previous test's hand.
 */
package com.torriria.bitcoincasinoblackjacklite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The game screen as the start screen opens it, with taps where the buttons are drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land")
public class engineTest {

	private static final int MESA = Color.rgb(24, 110, 56);
	private static final int BOTON = Color.rgb(235, 225, 150);

	private ActivityController<engine> c;
	private engine e;

	@Before
	public void abrir() throws Exception {
		// Every sound source gets media info with a 40 ms duration and no preparation delay, so
		// the shadow player can prepare and play the game's sounds.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(40, 0));
		// el crupier local como al arrancar la app, el contador como lo deja un juego anterior
		game.estado_IA = game.IA_REPARTIR;
		game.stsiguiente_IA = "getstatus repartir ";
		game.manodealer_IA = game.manoplayer0_IA = game.manoplayer1_IA = "NULL";
		game.contadorSoloActualizarCredito = 0;
		// The bet index starts at 3, which repartir later expects to give a bet of "10".
		game.indiceCantidadApuesta = 3;
		InicioActivity inicio = Robolectric.buildActivity(InicioActivity.class).setup().get();
		inicio.findViewById(R.id.boton_jugar).performClick();
		// The engine is built from the exact intent the start screen started, as happens in the
		// app.
		c = Robolectric.buildActivity(engine.class, shadowOf(inicio).getNextStartedActivity()).setup();
		e = c.get();
	}

	@After
	public void cerrar() throws InterruptedException {
		esperar();
	}

	private void ciclos(int n) {
		// Each 33 ms step matches the engine's frame delay, so every step runs one posted frame.
		for(int i = 0; i < n; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33));
	}

	// deja terminar la orden en curso y volar las cartas
	private void esperar() throws InterruptedException {
		// Worker threads are recognised as instances of classes nested in game. Joining them means
		// the current order's answer is in place before frames run.
		for(Thread t : Thread.getAllStackTraces().keySet())
			if(t.getClass().getEnclosingClass() == game.class) t.join();
		ciclos(80);
		// un crupier que pide muchas cartas vuela mas de 80 ciclos
		for(int i = 0; game.animar && i < 500; i++) ciclos(1);
	}

	private float k() {
		// k is the engine's scale: view height over the virtual height of 580.
		return (float) e.vista.getHeight() / e.AltoVirtualScreenDefined;
	}

	private void tocar(int x, int y) throws InterruptedException {
		long t = SystemClock.uptimeMillis();
		// The touch is placed in real pixels, and the view divides by the scale again, so game
		// sees the virtual point x,y.
		e.vista.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x * k(), y * k(), 0));
		esperar();
	}

	private void orden(String orden) throws InterruptedException {
		// Offered button labels sit in txtOrdenesStringTmp, and button i has its x,y at
		// posOrdenesTmp[2i] and [2i+1].
		for(int i = 0; i < game.txtOrdenesStringTmp.length; i++)
			if(game.txtOrdenesStringTmp[i].equals(orden)) { tocar(game.posOrdenesTmp[i * 2], game.posOrdenesTmp[i * 2 + 1]); return; }
		throw new AssertionError(orden + " not offered: " + game.stsiguiente);
	}

	private Bitmap pantalla() {
		Bitmap b = Bitmap.createBitmap(e.vista.getWidth(), e.vista.getHeight(), Bitmap.Config.ARGB_8888);
		e.vista.draw(new Canvas(b));
		return b;
	}

	private int pixel(Bitmap b, int x, int y) {
		// Forcing the alpha byte to 0xFF lets the sample be compared with opaque Color.rgb values.
		return b.getPixel((int) (x * k()), (int) (y * k())) | 0xFF000000;
	}

	// texto claro dentro del rectangulo (virtual)
	private boolean texto(Bitmap b, int x0, int y0, int x1, int y1) {
		for(int x = x0; x < x1; x++) for(int y = y0; y < y1; y++) {
			int p = pixel(b, x, y);
			// Light text counts as any pixel whose three channels are all above 200.
			if(Color.red(p) > 200 && Color.green(p) > 200 && Color.blue(p) > 200) return true;
		}
		return false;
	}

	@Test
	public void pintaLaMesaYElCredito() {
		ciclos(1);
		Bitmap b = pantalla();
		assertEquals(MESA, pixel(b, 600, 300));
		assertEquals(0xFF446644, pixel(b, 940, 300));
		assertTrue(texto(b, 780, 500, 848, 526));
	}

	@Test
	public void primerCicloMuestraRepartir() throws Exception {
		// Before the first frame no orders have been computed, so stsiguiente is still empty.
		assertEquals("", game.stsiguiente);
		ciclos(1);
		esperar();
		assertTrue(game.stsiguiente.contains("repartir"));
		assertEquals(BOTON, pixel(pantalla(), 40, 530));
	}

	@Test
	public void menosYMasParanEnLosExtremos() throws Exception {
		ciclos(1);
		esperar();
		// Starting from index 3, five presses of minus stop at the smallest bet, 2, and ten
		// presses of plus stop at the largest, 200. Presses past either end leave the bet
		// unchanged.
		for(int i = 0; i < 5; i++) tocar(game.posApuesta[0], game.posApuesta[1]);
		assertEquals(2, game.cantidadApuesta[game.indiceCantidadApuesta]);
		for(int i = 0; i < 10; i++) tocar(game.posApuesta[4], game.posApuesta[5]);
		assertEquals(200, game.cantidadApuesta[game.indiceCantidadApuesta]);
	}

	// reparte hasta una mano sin blackjack natural
	private void repartir() throws Exception {
		ciclos(1);
		esperar();
		do {
			int antes = game.creditos;
			// Each deal records the credit held before the bet in ganado; a hand that ends at once
			// (a natural) offers findelamano, so the loop deals again.
			orden("repartir");
			assertEquals(antes, game.ganado);
		} while(game.stsiguiente.contains("findelamano"));
		assertEquals("10", game.apuesta0);
	}

	@Test
	public void repartirCobraYLasCartasLleganALasManos() throws Exception {
		repartir();
		// The credit after dealing is the pre-deal credit minus the bet of 10.
		assertEquals(game.ganado - 10, game.creditos);
		assertEquals(game.manoplayer0, game.manoplayer0_A);
		assertEquals(game.manodealer, game.manodealer_A);
		assertTrue(game.stsiguiente.contains("pedir plantarse"));
		Bitmap b = pantalla();
		assertNotEquals(MESA, pixel(b, game.posCarta[2], game.posCarta[3]));
		assertEquals(BOTON, pixel(b, 40, 530));
	}

	@Test
	public void apuestaMayorQueElCreditoMuestraElError() throws Exception {
		ciclos(1);
		esperar();
		// A credit of 5 is below the bet of 10, so the deal is refused: the credit stays 5, the
		// error timer is set and a dark red error panel is drawn.
		game.creditos = 5;
		orden("repartir");
		assertTrue(game.mensajeErrorTiempo > 150);
		assertEquals(5, game.creditos);
		assertEquals(Color.rgb(70, 16, 16), pixel(pantalla(), 460, 170));
	}

	@Test
	public void plantarseTerminaLaManoConResultado() throws Exception {
		repartir();
		orden("plantarse");
		assertTrue(game.stsiguiente.contains("repartir findelamano"));
		assertTrue(game.resultadomano0.matches("ganaplayer|ganadealer|empate"));
		Bitmap b = pantalla();
		assertTrue(texto(b, 300, 165, 620, 195));
		assertEquals(BOTON, pixel(b, 40, 530));
	}

	@Test
	public void anuncioSeCargaEnLaQuintaOrdenYSeMuestraEnLaVigesima() throws Exception {
		ciclos(1);
		esperar();
		// el hueco 7 no tiene orden, pero cada toque cuenta
		int n = 0;
		// Offered button slot 7 (pair 12,13) has no order, yet each tap on it still counts toward
		// the ad. The ad object appears within 20 taps, stays loaded through 14 more, and the next
		// tap shows it, which uses it up.
		while(e.anuncio == null) { tocar(game.posOrdenesTmp[12], game.posOrdenesTmp[13]); n++; }
		assertTrue(n <= 20);
		for(int i = 0; i < 14; i++) tocar(game.posOrdenesTmp[12], game.posOrdenesTmp[13]);
		assertTrue(e.anuncio.isAdLoaded());
		tocar(game.posOrdenesTmp[12], game.posOrdenesTmp[13]);
		assertFalse(e.anuncio.isAdLoaded());
	}

	@Test
	public void atrasGuardaElCreditoYAbreRecomendacion() throws Exception {
		repartir();
		// Back ends the game and finishes the screen, and pause writes the credit to preferences.
		// The round fields come back reset and the recommendation screen is started next.
		e.onBackPressed();
		c.pause();
		assertTrue(e.isFinishing());
		assertEquals(game.creditos, e.getSharedPreferences(InicioActivity.SHARED_PREFS_NAME, 0).getInt("creditos", -1));
		assertEquals("NULL", game.manoplayer0);
		assertEquals("0", game.apuesta0);
		assertEquals(recomendacion.class.getName(), shadowOf(e).getNextStartedActivity().getComponent().getClassName());
	}
}

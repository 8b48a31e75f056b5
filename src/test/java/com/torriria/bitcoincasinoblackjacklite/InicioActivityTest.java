/*
 * Runs InicioActivity under Robolectric to check the start screen: the credit label, the credit
 * button, the play button and the static URL-encoding helper. abrir can store a saved credit in
 * the app's shared preferences before the activity is set up, so onCreate reads it.
 */
package com.torriria.bitcoincasinoblackjacklite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.Window;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class InicioActivityTest {

	private ActivityController<InicioActivity> abrir(Integer guardado) {
		Context c = RuntimeEnvironment.getApplication();
		// commit writes synchronously, so the value is in place before setup runs onCreate.
		if(guardado!=null) c.getSharedPreferences(InicioActivity.SHARED_PREFS_NAME, 0).edit().putInt("creditos", guardado).commit();
		return Robolectric.buildActivity(InicioActivity.class).setup();
	}

	private String credito(InicioActivity a) {
		return ((TextView) a.findViewById(R.id.creditos_inicio)).getText().toString();
	}

	@Test
	public void muestraElCreditoSinTitulo() {
		InicioActivity a = abrir(null).get();
		assertTrue(a.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		// With no stored value the screen shows 1000$; a stored 250 shows as 250$.
		assertEquals("1000$", credito(a));
		assertEquals("250$", credito(abrir(250).get()));
	}

	@Test
	public void botonCreditoSuma1000() {
		InicioActivity a = abrir(300).get();
		a.findViewById(R.id.boton_credito).performClick();
		// The button adds 1000 to the shown credit: 300 becomes 1300$.
		assertEquals("1300$", credito(a));
	}

	@Test
	public void jugarReiniciaLaRondaYAbreElJuego() {
		ActivityController<InicioActivity> c = abrir(null);
		// The round fields are made stale first, so the click has to reset them to "NULL", "0" and
		// -1 before it starts engine.
		game.manodealer = "5CXX";
		game.apuesta0 = "10";
		game.ganado = 990;
		c.get().findViewById(R.id.boton_jugar).performClick();
		assertEquals("NULL", game.manodealer);
		assertEquals("0", game.apuesta0);
		assertEquals(-1, game.ganado);
		Intent i = shadowOf(c.get()).getNextStartedActivity();
		assertEquals(engine.class.getName(), i.getComponent().getClassName());

		// When the user comes back from the game screen through restart, the start screen finishes
		// itself.
		c.pause().stop().restart();
		assertTrue(c.get().isFinishing());
	}

	@Test
	public void convierteCadenaURL() {
		// The space becomes "+", "%" becomes "%25" and "&" becomes "%26"; in the second case "+",
		// "/", "?" and "#" are percent-encoded and the apostrophe is dropped, so "o'k" becomes
		// "ok".
		assertEquals("50%25+a%26b", InicioActivity.utilidadConvertirCadenaURL("50% a&b"));
		assertEquals("%2B%2F%3F%23ok", InicioActivity.utilidadConvertirCadenaURL("+/?#o'k"));
	}
}

/*
 * Checks the recommendation screen: which entries are visible, and the store link each click
 * starts. The second test turns on Robolectric's activity check, so each click runs with no
 * activity able to handle its intent.
 */
package com.torriria.bitcoincasinoblackjacklite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class recomendacionTest {

	@Test
	public void muestraLasEntradasYAbreSusEnlaces() {
		recomendacion a = Robolectric.buildActivity(recomendacion.class).setup().get();
		int[] visibles = { R.id.boton_recomendacion_1, R.id.boton_recomendacion_3, R.id.boton_puntuar, R.id.textofijo2 };
		for(int id : visibles) assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
		// The second recommendation entry is hidden.
		assertEquals(View.GONE, a.findViewById(R.id.boton_recomendacion_2).getVisibility());

		// View ids are kept as strings next to the expected data URI and parsed back before each
		// click.
		String[][] enlaces = {
			{ "" + R.id.boton_recomendacion_1, "market://details?id=com.torriria.casinoeuropeanroulettelite" },
			{ "" + R.id.boton_recomendacion_3, "market://details?id=balance.psiletron" },
			{ "" + R.id.boton_puntuar, "market://details?id=com.torriria.bitcoincasinoblackjacklite" } };
		for(String[] e : enlaces) {
			a.findViewById(Integer.parseInt(e[0])).performClick();
			// Each click starts an intent whose data is a market details URI for one package id.
			assertEquals(e[1], shadowOf(a).getNextStartedActivity().getDataString());
		}
	}

	@Test
	public void sinTiendaLasEntradasNoCierranLaPantalla() {
		// With the check on, starting an intent that nothing handles throws
		// ActivityNotFoundException. The test passes only if the click handlers keep that
		// exception from escaping and record no started activity.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		recomendacion a = Robolectric.buildActivity(recomendacion.class).setup().get();
		int[] entradas = { R.id.boton_recomendacion_1, R.id.boton_recomendacion_3, R.id.boton_puntuar };
		for(int id : entradas) a.findViewById(id).performClick();
		assertEquals(null, shadowOf(a).getNextStartedActivity());
	}
}

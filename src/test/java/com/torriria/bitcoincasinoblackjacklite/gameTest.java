/*
 * Tests game's local dealer with no screen: game is built with a null engine, and all state lives
 * in static _IA fields. mano puts a hand into its first-decision state with the given bet and
 * remaining credit, using valorCartas for the points so they match game's own count. resuelve uses
 * a bet of 10 and a credit of 90, runs resolverDealerIA and checks the result label, the final
 * credit and that the hand has ended.
 */
package com.torriria.bitcoincasinoblackjacklite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The rules of the local dealer. Dealer hands of three cards worth 17 or more draw nothing, so no
 * random card decides the result.
 */
public class gameTest {

	private final game g = new game(null);

	private void mano(String jugador, String dealer, int apuesta, int credito) {
		game.manoplayer0_IA = jugador;
		game.puntos0_IA = g.valorCartas(jugador);
		game.manoplayer1_IA = "NULL";
		game.puntos1_IA = 0;
		game.manodealer_IA = dealer;
		game.puntosdealer_IA = g.valorCartas(dealer);
		game.apuesta0_IA = apuesta;
		game.apuesta1_IA = 0;
		game.seguro_IA = 0;
		game.credito_IA = credito;
		game.manoactiva_IA = 0;
		game.estado_IA = game.IA_JUGANDO_INICIO;
		// Offered orders are one space-separated string that starts with getstatus and ends with a
		// space.
		game.stsiguiente_IA = "getstatus pedir plantarse rendirse doblar asegurar ";
	}

	private void resuelve(String jugador, String dealer, String resultado, int credito) {
		mano(jugador, dealer, 10, 90);
		g.resolverDealerIA();
		assertEquals(resultado, game.resultadomano0_IA);
		assertEquals(credito, game.credito_IA);
		assertTrue(game.stsiguiente_IA.contains("repartir findelamano"));
	}

	@Test
	public void asesYSoft() {
		// Each card is two characters, rank then suit. In "ACAD9C" the first ace counts 11 and the
		// second 1: 11+1+9 = 21, a soft hand. In "AC6D9C", 11+6+9 = 26 is over 21, so the ace
		// drops to 1 for 16 and the hand is no longer soft.
		assertEquals(21, g.valorCartas("ACAD9C"));
		assertTrue(g.haySoft("ACAD9C"));
		assertEquals(17, g.valorCartas("AC6D"));
		assertTrue(g.haySoft("AC6D"));
		assertEquals(16, g.valorCartas("AC6D9C"));
		assertFalse(g.haySoft("AC6D9C"));
		assertEquals(0, g.valorCartas("NULL"));
		assertTrue(g.esBlackJack("ACKD"));
		// A two-card 21 is blackjack; three sevens make 21 but not blackjack.
		assertFalse(g.esBlackJack("7C7D7P"));
	}

	@Test
	public void pagosDeLaMano() {
		// A natural returns bet plus 5/2 of it, 25: 90 + 25 = 115.
		resuelve("ACKC", "9C8D2P", "ganaplayer", 115); // natural: 5/2
		resuelve("ACKC", "7C7D7P", "ganaplayer", 115); // natural ante 21 de tres cartas
		// A push returns the bet (90 + 10 = 100) and a plain win returns double (90 + 20 = 110).
		resuelve("TC8D", "TC5D3P", "empate", 100);
		resuelve("TC7D", "TC5DKP", "ganaplayer", 110); // el crupier se pasa
		resuelve("TC7D", "TC5D3P", "ganadealer", 90);
		resuelve("TC5D9P", "TC5D3P", "ganadealer", 90); // el jugador se pasa
		// When both sides bust, the player's bust decides and the dealer keeps the bet.
		resuelve("TC5D9P", "TC5DKP", "ganadealer", 90); // se pasan los dos: pierde el jugador
	}

	@Test
	public void doblarUnaCartaYApuestaDoble() {
		mano("TC5D", "TC5D3P", 10, 90);
		// On 15 the double is refused: the credit stays 90 and the hand keeps two cards, four
		// characters.
		g.inteligenciaArtificial("&acc=doblar"); // mas de 11: no se dobla
		assertEquals(90, game.credito_IA);
		assertEquals(4, game.manoplayer0_IA.length());

		mano("5C6D", "TC5D3P", 10, 90);
		g.inteligenciaArtificial("&acc=doblar");
		assertEquals(6, game.manoplayer0_IA.length());
		int p = game.puntos0_IA;
		// Doubling on 11 takes another 10 (80 left) and adds exactly one card. Against the
		// dealer's 18, a total of 19 or more wins 40 (120), 18 pushes back 20 (100), and anything
		// less leaves 80.
		assertEquals(p > 18 ? 120 : p == 18 ? 100 : 80, game.credito_IA);
		assertTrue(game.stsiguiente_IA.contains("findelamano"));
	}

	@Test
	public void rendirseSoloEnLaPrimeraDecision() {
		mano("TC6D", "9CXX", 10, 90);
		g.inteligenciaArtificial("&acc=rendirse");
		assertEquals("retirada", game.resultadomano0_IA);
		// Surrender returns half the bet: 90 + 5 = 95.
		assertEquals(95, game.credito_IA);

		mano("2C3D", "9CXX", 10, 90);
		// 2+3 plus any card is at most 16, so the hand goes on; after a hit, surrender and double
		// are no longer offered, and a late surrender changes nothing.
		g.inteligenciaArtificial("&acc=pedir"); // 5 mas una carta no llega a 21
		assertFalse(game.stsiguiente_IA.contains("rendirse"));
		assertFalse(game.stsiguiente_IA.contains("doblar"));
		g.inteligenciaArtificial("&acc=rendirse");
		assertEquals(90, game.credito_IA);
	}

	@Test
	public void seguroPagaConBlackjackDelCrupier() {
		mano("TC9D", "ACXX", 10, 90);
		g.inteligenciaArtificial("&acc=asegurar");
		// Insurance costs half the bet, 5, and is offered only once.
		assertEquals(85, game.credito_IA);
		assertEquals(5, game.seguro_IA);
		assertFalse(game.stsiguiente_IA.contains("asegurar"));

		boolean blackjack = false;
		// The dealer's hidden card is random, so up to 500 hands are resolved until one gives the
		// dealer blackjack. Starting from 0 credit, the final credit is the hand's return (20 for
		// a win, 10 for a push, 0 for a loss) plus 15 when insurance pays 2:1 on its 5.
		for(int i = 0; i < 500 && !blackjack; i++) {
			mano("TC9D", "ACXX", 10, 0);
			game.seguro_IA = 5;
			g.resolverDealerIA();
			blackjack = g.esBlackJack(game.manodealer_IA);
			int mano = game.resultadomano0_IA.equals("ganaplayer") ? 20 : game.resultadomano0_IA.equals("empate") ? 10 : 0;
			assertEquals(mano + (blackjack ? 15 : 0), game.credito_IA);
		}
		assertTrue(blackjack);
	}

	@Test
	public void separarJuegaManoAMano() {
		mano("8C8D", "TC5D3P", 10, 90);
		g.inteligenciaArtificial("&acc=separar");
		// Splitting takes a second bet of 10 (80 left) and moves 8D to hand 1. The first hand gets
		// one card, and only hit and stand are offered.
		assertEquals(80, game.credito_IA);
		assertEquals(10, game.apuesta1_IA);
		assertEquals("8D", game.manoplayer1_IA);
		assertTrue(game.manoplayer0_IA.startsWith("8C") && game.manoplayer0_IA.length() == 4);
		assertEquals("getstatus pedir plantarse ", game.stsiguiente_IA);

		g.inteligenciaArtificial("&acc=plantarse");
		// Standing on the first hand moves play to hand 1, which then gets its second card.
		assertEquals(1, game.manoactiva_IA);
		assertEquals(4, game.manoplayer1_IA.length());

		// manos fijas antes de plantarse en la segunda: 19 gana, 18 empata
		game.manoplayer0_IA = "8CAD";
		game.puntos0_IA = 19;
		game.manoplayer1_IA = "8DTC";
		game.puntos1_IA = 18;
		g.inteligenciaArtificial("&acc=plantarse");
		assertEquals("ganaplayer", game.resultadomano0_IA);
		assertEquals("empate", game.resultadomano1_IA);
		// Against the dealer's 18, hand 0's 19 wins 20 and hand 1's 18 returns 10: 80 + 30 = 110.
		assertEquals(110, game.credito_IA);
	}
}

/*
 * Start screen that loads the saved credit balance into the static game.creditos and shows it.
 * Each tap on the credit button adds 1000, and the play button resets game's hand, bet and score
 * fields before launching engine, which then reads those shared static fields. The activity
 * finishes itself when restarted.
 */
package com.torriria.bitcoincasinoblackjacklite;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class InicioActivity extends Activity {

    public static final String SHARED_PREFS_NAME = "comparacionessettings";
    SharedPreferences preferences = null;

    Button boton_credito = null;
    Button boton_jugar = null;
    TextView creditos_inicio = null;

    /**
     * Puts every per-hand field back to its starting value ("0", "", "NULL", ganado -1) so a new
     * engine session starts clean; if no activity matches the intent, the exception is caught and
     * the tap does nothing.
     */
    private void modoInvitado() {
        try {
            game.apuesta0 = "0";
            game.apuesta1 = "0";
            game.seguro = "0";
            game.stsiguiente = "";
            game.manodealer = "NULL";
            game.manoplayer0 = "NULL";
            game.manoplayer1 = "NULL";
            game.manoactiva = "";
            game.resultadomano0 = "";
            game.resultadomano1 = "";
            game.puntos0 = "0";
            game.puntos1 = "0";
            game.puntosdealer = "0";
            game.manodealer_A = "NULL";
            game.manoplayer0_A = "NULL";
            game.manoplayer1_A = "NULL";
            game.mensajeErrorTiempo = 0;
            game.ganado = -1;
            Intent i = new Intent(getApplicationContext(), engine.class);
            startActivity(i);
        } catch (ActivityNotFoundException anfe) {
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, since Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_inicio_market);

        preferences = getSharedPreferences(SHARED_PREFS_NAME, 0);
        // Mode 0 is private, and the balance falls back to 1000 when the key has never been
        // stored.
        game.creditos = preferences.getInt("creditos", 1000);                                      // Leemos de las Preferencias.

        creditos_inicio = (TextView) findViewById(R.id.creditos_inicio);
        rellenaCampos();


        boton_credito = (Button) findViewById(R.id.boton_credito);
        boton_credito.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changes only the in-memory balance: 1000 becomes 2000 and the label reads
                // "2000$".
                game.creditos += 1000;
                rellenaCampos();
            }
        });


        boton_jugar = (Button) findViewById(R.id.boton_jugar);
        boton_jugar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modoInvitado();
            }
        });



    }



    void rellenaCampos(){
        creditos_inicio.setText(game.creditos+"$");
    }


    public static String utilidadConvertirCadenaURL(String cadena) {
        // Percent goes first so the %XX codes added later aren't escaped again, and plus goes
        // before space so the two stay distinct: "a+b %" gives "a%2Bb+%25". A null argument throws
        // NullPointerException.
        return cadena.replaceAll("\\%","%25")
                .replaceAll("\\+","%2B")
                .replaceAll("\\/","%2F")
                .replaceAll("\\?","%3F")
                .replaceAll("\\#","%23")
                .replaceAll("\\&","%26")
                .replaceAll("\\ ","+")
                .replaceAll("\\'","");
    }


    @Override
    public void onRestart() {
        super.onRestart();
        // Android calls this when a stopped activity comes back to the front, such as when the
        // user returns from the game screen, so the start screen closes instead of showing again.
        terminar();
    }

    public void terminar(){
        this.finish();
    }

}//fin activity

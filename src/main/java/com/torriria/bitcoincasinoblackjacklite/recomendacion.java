package com.torriria.bitcoincasinoblackjacklite;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class recomendacion extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since window features can't be requested once the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.recomendacion);



        LinearLayout botonRecomendacion1 = (LinearLayout) findViewById(R.id.boton_recomendacion_1);
        LinearLayout botonRecomendacion2 = (LinearLayout) findViewById(R.id.boton_recomendacion_2);
        LinearLayout botonRecomendacion3 = (LinearLayout) findViewById(R.id.boton_recomendacion_3);
        LinearLayout botonPuntuar = (LinearLayout) findViewById(R.id.boton_puntuar);
        TextView textoFijo2 = (TextView) findViewById(R.id.textofijo2);

        // Setting every view to GONE first means the visibility set below is the only state that
        // counts, whatever the layout XML declares.
        botonRecomendacion1.setVisibility(View.GONE);
        botonRecomendacion2.setVisibility(View.GONE);
        botonRecomendacion3.setVisibility(View.GONE);
        botonPuntuar.setVisibility(View.GONE);
        textoFijo2.setVisibility(View.GONE);



        // The net result is that rows one and three, the rate row and the second text are visible,
        // while row two stays GONE.
        botonRecomendacion1.setVisibility(View.VISIBLE);
        botonRecomendacion2.setVisibility(View.GONE);
        botonRecomendacion3.setVisibility(View.VISIBLE);
        botonPuntuar.setVisibility(View.VISIBLE);
        textoFijo2.setVisibility(View.VISIBLE);



        botonRecomendacion1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    startActivity(
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id="+"com.torriria.casinoeuropeanroulettelite")));
                } catch (ActivityNotFoundException e) {
                }
            }
        }); //eventClick


        botonRecomendacion2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // This row stays GONE after the setup above, so it isn't shown for the user to tap
                // on this screen.
                startActivity(
                        new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id="+"com.torriria.bitcoincasinoruletalite")));
            }
        }); //eventClick



        botonRecomendacion3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Opens another app's store page, with the same fallback as the first row.
                    startActivity(
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id="+"balance.psiletron")));
                } catch (ActivityNotFoundException e) {
                }

            }
        }); //eventClick


        botonPuntuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {

                    startActivity(
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id="+recomendacion.class.getPackage().getName())));
                } catch (Exception e) {
                }
            }
        });



    }
}

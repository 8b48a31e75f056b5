package com.torriria.bitcoincasinoblackjacklite;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.ads.InterstitialAd;

// Pantalla del juego: pinta, reloj y toques para la clase game
public class engine extends Activity {

	private static final int MILISEGUNDOS_POR_FRAME = 33;

	/**
	 * game lays out in a virtual screen of this height (the board's), as wide as the real screen's
	 * aspect allows. escala turns virtual units into real pixels.
	 */
	public int AnchoVirtualScreenDefined = 0;
	public int AltoVirtualScreenDefined = 580;
	private float escala = 1;

	public Canvas engineCanvas = null;

	game miGame = null;
	Vista vista = null;
	private Bitmap pantalla = null;
	InterstitialAd anuncio = null;

	private final Bitmap sprites[] = new Bitmap[64];
	private final Paint paint = new Paint();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		miGame = new game(this);
		// cada pantalla de juego refresca en su primer ciclo
		game.contadorSoloActualizarCredito=9999;
		vista = new Vista(this);
		setContentView(vista);
	}

	// Un frame por ciclo: game pinta en pantalla y la vista la muestra
	private final Runnable frame = new Runnable() {
		public void run() {
			miGame.processGame();
			vista.invalidate();
			vista.postDelayed(this, MILISEGUNDOS_POR_FRAME);
		}
	};

	class Vista extends View {

		Vista(Context context) {
			super(context);
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			escala = (float)h/AltoVirtualScreenDefined;
			AnchoVirtualScreenDefined = (int)(w/escala);
			pantalla = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			engineCanvas = new Canvas(pantalla);
			miGame.initGame();
			removeCallbacks(frame);
			post(frame);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			canvas.drawBitmap(pantalla, 0, 0, null);
		}

		// game compara los toques con coordenadas virtuales
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			event.setLocation(event.getX()/escala, event.getY()/escala);
			return miGame.onTouch(event);
		}

		@Override
		public boolean onTrackballEvent(MotionEvent event) {
			return miGame.onTrackball(event);
		}
	}

	@Override
	public void onBackPressed() {
		miGame.finishGame();
		if(game.masProgramas) miGame.despuesDeFinishGame();
		finish();
	}

	// una pantalla que se vuelve a crear suelta tambien sus sonidos
	@Override
	protected void onDestroy() {
		super.onDestroy();
		miGame.finishGame();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(engineCanvas!=null) vista.post(frame);
	}

	// InicioActivity lee el credito de las preferencias al volver
	@Override
	protected void onPause() {
		super.onPause();
		vista.removeCallbacks(frame);
		getSharedPreferences(InicioActivity.SHARED_PREFS_NAME, 0).edit().putInt("creditos", game.creditos).apply();
	}

	public long currentTime() {
		return SystemClock.uptimeMillis();
	}

	public int trValue(int v) { return Math.round(v*escala); }
	public int trValueX(int x) { return trValue(x); }
	public int trValueY(int y) { return trValue(y); }

	public void loadSprite(int id, int recurso) {
		BitmapFactory.Options opciones = new BitmapFactory.Options();
		opciones.inScaled = false; // un pixel de la imagen es una unidad virtual
		sprites[id] = BitmapFactory.decodeResource(getResources(), recurso, opciones);
	}

	/**
	 * Draws sprite id centred on x,y (virtual), scaled by sx,sy. The three ints are unused.
	 */
	public void draw3DSpriteTr(int id, int x, int y, int a, int b, int c, float sx, float sy) {
		Bitmap s = sprites[id];
		float mx = s.getWidth()*sx*escala/2;
		float my = s.getHeight()*sy*escala/2;
		engineCanvas.drawBitmap(s, null, new RectF(trValueX(x)-mx, trValueY(y)-my, trValueX(x)+mx, trValueY(y)+my), paint);
	}

	public void setAntialias(boolean activo) {
		paint.setAntiAlias(activo);
		paint.setFilterBitmap(activo);
	}

	public void setAlpha(int alpha) { paint.setAlpha(alpha); }

	public void setColor(int a, int r, int g, int b) { paint.setColor(Color.argb(a, r, g, b)); }

	// El tamano llega en unidades virtuales
	public void setText(int tamano) { paint.setTextSize(trValue(tamano)); }

	// 0 izquierda, 1 derecha, 5 centrado
	public void setTextAlign(int alineacion) {
		if(alineacion==1) paint.setTextAlign(Paint.Align.RIGHT);
		else if(alineacion==5) paint.setTextAlign(Paint.Align.CENTER);
		else paint.setTextAlign(Paint.Align.LEFT);
	}

	public int getTextWidth(String txt) { return (int)paint.measureText(txt); }

	public void drawText(String txt, int x, int y) { engineCanvas.drawText(txt, x, y, paint); }

	public void drawTextTr(String txt, int x, int y) { drawText(txt, trValueX(x), trValueY(y)); }

	public void drawShadowedText(String txt, int x, int y, int desplazamiento, int colorSombra) {
		int color = paint.getColor();
		paint.setColor(colorSombra);
		drawText(txt, x+desplazamiento, y+desplazamiento);
		paint.setColor(color);
		drawText(txt, x, y);
	}

	public void drawOutlinedTextTr(String txt, int x, int y, int ancho, int colorBorde) {
		int color = paint.getColor();
		paint.setColor(colorBorde);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(trValue(ancho));
		drawTextTr(txt, x, y);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		drawTextTr(txt, x, y);
	}

	public void setColorFilterMulAdd(int mul, int add) { paint.setColorFilter(new LightingColorFilter(mul, add)); }

	public void resetColorFilterMulAdd() { paint.setColorFilter(null); }

	// No limits are ever set on the canvas, so there are none to clear.
	public void clearLimits() { }

	public void leeranuncio() {
		if(!game.tienePublicidad) return;
		anuncio = new InterstitialAd(this, "blackjack_interstitial");
		anuncio.loadAd();
	}

	public void mostrarAnuncio() {
		if(game.tienePublicidad && anuncio!=null && anuncio.isAdLoaded()) anuncio.show();
	}
}

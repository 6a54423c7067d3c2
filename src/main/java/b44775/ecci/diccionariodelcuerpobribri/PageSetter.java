/*
 * Places invisible tap regions over a picture page, and makes each region play one or more raw
 * audio clips in order when tapped. A caller passes in the page's buttons, a Context and the
 * display density, then calls one setPageN method. Each such call sets up buttons 0 to n-1 through
 * customizeButton and hides every button from n onward with disableButtonsAt. customizeButton
 * converts dp coordinates to pixels with dpToPixels and the stored scale, and attaches a click
 * listener. That listener calls playAudio, which chains MediaPlayer instances through the clip
 * array using the stored context.
 */
package b44775.ecci.diccionariodelcuerpobribri;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class PageSetter {
	/**
	 * Every setPageN indexes this array from 0 upward, so it must hold at least as many entries as
	 * the page fills (15 for setPage1). disableButtonsAt walks it to its end.
	 */
	private Button[] buttons;
	/**
	 * Read only when a tap creates a MediaPlayer. Every click listener reaches it through this
	 * object.
	 */
	private Context context;
	/**
	 * Pixels per dp, as given by the caller; dpToPixels multiplies by it.
	 */
	private float scale;

	public PageSetter(Button buttons[], Context context, float scale) {
		this.buttons = buttons;
		this.context = context;
		this.scale = scale;
	}

	/**
	 * Fills all 15 slots, indices 0 to 14. Each call passes x and y, then 60 (applied as height)
	 * and 80 (applied as width), all in dp.
	 */
	public void setPage1() {
		customizeButton(buttons[0], new int[] { R.raw.cabeza }, 260, 30, 60, 80);
		customizeButton(buttons[1], new int[] { R.raw.cuello }, 30, 80, 60, 80);
		customizeButton(buttons[2], new int[] { R.raw.pecho_1, R.raw.pecho_2 }, 30, 140, 60, 80);
		customizeButton(buttons[3], new int[] { R.raw.brazo }, 270, 150, 60, 80);
		customizeButton(buttons[4], new int[] { R.raw.costilla }, 30, 170, 60, 80);
		customizeButton(buttons[5], new int[] { R.raw.panza }, 260, 205, 60, 80);
		customizeButton(buttons[6], new int[] { R.raw.cresta_iliaca }, 45, 215, 60, 80);
		customizeButton(buttons[7], new int[] { R.raw.ingle }, 270, 245, 60, 80);
		customizeButton(buttons[8], new int[] { R.raw.testiculo }, 270, 275, 60, 80);
		customizeButton(buttons[9], new int[] { R.raw.pene }, 40, 275, 60, 80);
		customizeButton(buttons[10], new int[] { R.raw.mano_1, R.raw.mano_2, R.raw.mano_3 }, 40, 300, 60, 80);
		customizeButton(buttons[11], new int[] { R.raw.muslo }, 260, 300, 60, 80);
		customizeButton(buttons[12], new int[] { R.raw.rodilla }, 260, 330, 60, 80);
		// Four clip ids, so one tap plays four recordings back to back.
		customizeButton(buttons[13], new int[] { R.raw.pierna_1, R.raw.pierna_2, R.raw.pierna_3, R.raw.pierna_4 },
				40, 365, 60, 80);
		customizeButton(buttons[14], new int[] { R.raw.pie_1, R.raw.pie_2 }, 250, 420, 60, 80);
		// The loop starts at 15, so with a 15-entry array it runs zero times.
		disableButtonsAt(15);
	}

	/**
	 * Same pattern with 13 regions. The index passed to disableButtonsAt equals the number of
	 * regions set, so slots 13 and 14 are hidden here; each setPageN below keeps the same rule.
	 */
	public void setPage2() {
		customizeButton(buttons[0], new int[] { R.raw.cabeza }, 270, 30, 60, 80);
		customizeButton(buttons[1], new int[] { R.raw.hombro_1, R.raw.hombro_2 }, 280, 110, 60, 80);
		customizeButton(buttons[2], new int[] { R.raw.pezon_1, R.raw.pezon_2 }, 260, 160, 60, 80);
		customizeButton(buttons[3], new int[] { R.raw.seno_1, R.raw.seno_2 }, 50, 160, 60, 80);
		customizeButton(buttons[4], new int[] { R.raw.cintura_1, R.raw.cintura_2 }, 270, 190, 60, 80);
		customizeButton(buttons[5], new int[] { R.raw.ombligo_1, R.raw.ombligo_2 }, 45, 215, 60, 80);
		customizeButton(buttons[6], new int[] { R.raw.antebrazo }, 270, 230, 60, 80);
		customizeButton(buttons[7], new int[] { R.raw.vagina }, 30, 250, 60, 80);
		customizeButton(buttons[8], new int[] { R.raw.mano_derecha }, 55, 300, 60, 80);
		customizeButton(buttons[9], new int[] { R.raw.mano_izquierda_1, R.raw.mano_izq_2 }, 265, 310, 60, 80);
		customizeButton(buttons[10], new int[] { R.raw.espinilla_1, R.raw.espinilla_2 }, 55, 370, 60, 80);
		customizeButton(buttons[11], new int[] { R.raw.pie_der_1, R.raw.pie_derecho_2 }, 60, 430, 60, 80);
		customizeButton(buttons[12], new int[] { R.raw.pie_izq_1, R.raw.pie_izq_2 }, 245, 430, 60, 80);
		disableButtonsAt(13);
	}

	public void setPage3() {
		customizeButton(buttons[0], new int[] { R.raw.pelo_1, R.raw.pelo_2 }, 255, 50, 60, 80);
		customizeButton(buttons[1], new int[] { R.raw.nuca }, 255, 90, 60, 80);
		customizeButton(buttons[2], new int[] { R.raw.biceps }, 35, 110, 60, 80);
		customizeButton(buttons[3], new int[] { R.raw.espalda }, 265, 125, 60, 80);
		customizeButton(buttons[4], new int[] { R.raw.omoplato_1, R.raw.hombro_2, R.raw.omoplato_3 }, 30, 150, 60, 80);
		customizeButton(buttons[5], new int[] { R.raw.axila_1, R.raw.axila_2 }, 250, 160, 60, 80);
		customizeButton(buttons[6], new int[] { R.raw.codo_1, R.raw.codo_2 }, 45, 190, 60, 80);
		customizeButton(buttons[7], new int[] { R.raw.coxis }, 255, 190, 60, 80);
		customizeButton(buttons[8], new int[] { R.raw.gluteo }, 255, 240, 60, 80);
		customizeButton(buttons[9], new int[] { R.raw.ano }, 255, 295, 60, 80);
		customizeButton(buttons[10], new int[] { R.raw.mi_pantorrilla_1, R.raw.mi_pantorrilla_2 }, 45, 365, 60, 80);
		customizeButton(buttons[11], new int[] { R.raw.talon_1, R.raw.talon_2, R.raw.talon_3 }, 50, 420, 60, 80);
		customizeButton(buttons[12], new int[] { R.raw.tobillo_1, R.raw.tobillo_2 }, 255, 420, 60, 80);
		disableButtonsAt(13);
	}

	public void setPage4() {
		// The last argument is the width, so 100 dp makes this top region wider than the usual 80
		// dp.
		customizeButton(buttons[0], new int[] { R.raw.cara }, 135, 15, 60, 100);
		customizeButton(buttons[1], new int[] { R.raw.mollera_1, R.raw.mollera_2 }, 260, 70, 60, 80);
		customizeButton(buttons[2], new int[] { R.raw.frente_1, R.raw.frente_2, R.raw.frente_3 }, 260, 115, 60, 80);
		customizeButton(buttons[3], new int[] { R.raw.ceja_1, R.raw.ceja_2, R.raw.ceja_3 }, 255, 160, 60, 80);
		customizeButton(buttons[4], new int[] { R.raw.pestana_1, R.raw.pestana_2 }, 255, 200, 60, 80);
		customizeButton(buttons[5], new int[] { R.raw.iris_1 }, 260, 230, 60, 80);
		customizeButton(buttons[6], new int[] { R.raw.ojo_1, R.raw.ojo_2 }, 200, 240, 60, 80);
		customizeButton(buttons[7], new int[] { R.raw.oreja_1, R.raw.oreja_2, R.raw.oreja_3 }, 260, 260, 60, 80);
		customizeButton(buttons[8], new int[] { R.raw.nariz }, 180, 280, 60, 80);
		customizeButton(buttons[9], new int[] { R.raw.mejilla_1, R.raw.mejilla_2, R.raw.mejilla_3, R.raw.mejilla_4 },
				265, 310, 60, 80);
		customizeButton(buttons[10], new int[] { R.raw.boca_1, R.raw.boca_2, R.raw.boca_3 }, 180, 335, 60, 80);
		customizeButton(buttons[11], new int[] { R.raw.barbilla_1, R.raw.barbilla_2 }, 260, 375, 60, 80);
		disableButtonsAt(12);
	}

	public void setPage5() {
		customizeButton(buttons[0], new int[] { R.raw.boca_1 }, 130, 10, 60, 100);
		customizeButton(buttons[1], new int[] { R.raw.diente_1, R.raw.diente_2 }, 130, 55, 60, 80);
		customizeButton(buttons[2], new int[] { R.raw.labio_1, R.raw.labio_2, R.raw.labio_3 }, 80, 55, 60, 80);
		customizeButton(buttons[3], new int[] { R.raw.fosa_nasal }, 180, 55, 60, 80);
		customizeButton(buttons[4], new int[] { R.raw.paladar_1, R.raw.paladar_2 }, 250, 190, 60, 80);
		customizeButton(buttons[5], new int[] { R.raw.garganta_1, R.raw.garganta_2, R.raw.garganta_3 }, 55, 215, 60,
				80);
		customizeButton(buttons[6], new int[] { R.raw.uvula_1, R.raw.uvula_2 }, 240, 220, 60, 80);
		customizeButton(buttons[7], new int[] { R.raw.encias_1, R.raw.encias_2 }, 230, 250, 60, 80);
		customizeButton(buttons[8], new int[] { R.raw.lengua }, 280, 270, 60, 80);
		customizeButton(buttons[9], new int[] { R.raw.punta_de_la_lengua_1, R.raw.punta_de_la_lengua_2 }, 225, 305,
				60, 80);
		customizeButton(buttons[10], new int[] { R.raw.muela }, 125, 340, 60, 80);
		customizeButton(buttons[11], new int[] { R.raw.manzana_1, R.raw.manzana_2 }, 170, 435, 60, 80);
		disableButtonsAt(12);
	}

	public void setPage6() {
		// A 180 dp wide region. This page sets only four regions, so slots 4 to 14 are hidden.
		customizeButton(buttons[0], new int[] { R.raw.oreja_1 }, 100, 15, 60, 180);
		customizeButton(buttons[1], new int[] { R.raw.oido_1, R.raw.oido_2, R.raw.oido_3 }, 260, 285, 60, 80);
		customizeButton(buttons[2], new int[] { R.raw.lobulo_1, R.raw.lobulo_2, R.raw.lobulo_3 }, 255, 390, 60, 80);
		customizeButton(buttons[3], new int[] { R.raw.oreja_1, R.raw.oreja_2, R.raw.oreja_3 }, 45, 420, 60, 110);
		disableButtonsAt(4);
	}

	public void setPage7() {
		// Width 280 dp. With x = 55 the left margin is 37 dp, so the region spans from 37 dp to
		// 317 dp from the left edge.
		customizeButton(buttons[0], new int[] { R.raw.titulo1_pag_11, R.raw.titulo2_pag_11 }, 55, 15, 60, 280);
		customizeButton(buttons[1], new int[] { R.raw.palma }, 260, 120, 60, 80);
		customizeButton(buttons[2], new int[] { R.raw.pancita_del_lado_del_menique }, 260, 150, 60, 80);
		customizeButton(buttons[3], new int[] { R.raw.dedo_de_la_mano }, 210, 205, 60, 80);
		customizeButton(buttons[4], new int[] { R.raw.pancita_del_pulgar }, 105, 230, 60, 80);
		customizeButton(buttons[5], new int[] { R.raw.pulgar_1, R.raw.pulgar_2 }, 250, 260, 60, 80);
		customizeButton(buttons[6], new int[] { R.raw.mezquino_1, R.raw.mezquino_2, R.raw.mezquino_3 }, 50, 265, 60,
				80);
		customizeButton(buttons[7], new int[] { R.raw.una }, 50, 330, 60, 80);
		customizeButton(buttons[8], new int[] { R.raw.nudillo_1, R.raw.nudillo_2 }, 50, 390, 60, 80);
		customizeButton(buttons[9], new int[] { R.raw.muneca }, 220, 410, 60, 80);
		customizeButton(buttons[10], new int[] { R.raw.borde_de_la_mano }, 180, 430, 60, 80);
		disableButtonsAt(11);
	}

	public void setPage8() {
		customizeButton(buttons[0], new int[] { R.raw.titulo1_pag_12, R.raw.titulo_2_pag_12 }, 60, 30, 60, 180);
		customizeButton(buttons[1], new int[] { R.raw.una_del_pie_1, R.raw.una_del_pie_2 }, 70, 100, 60, 80);
		customizeButton(buttons[2],
				new int[] { R.raw.dedo_gordo_del_pie_1, R.raw.dedo_gordo_del_pie_2 }, 250, 180, 60, 80);
		customizeButton(buttons[3], new int[] { R.raw.dedo_del_pie_1, R.raw.dedo_del_pie_2 }, 125, 235, 60, 80);
		customizeButton(buttons[4], new int[] { R.raw.planta_del_pie_1, R.raw.planta_del_pie_2 }, 60, 300, 60, 80);
		customizeButton(buttons[5], new int[] { R.raw.pie_1, R.raw.pie_2, R.raw.pie_3 }, 270, 360, 60, 80);
		disableButtonsAt(6);
	}

	public void setPage9() {
		customizeButton(buttons[0], new int[] { R.raw.titulo_13 }, 120, 15, 60, 120);
		customizeButton(buttons[1], new int[] { R.raw.hueso_1, R.raw.hueso_2 }, 40, 120, 60, 80);
		customizeButton(buttons[2], new int[] { R.raw.sangre_1, R.raw.sangre_2 }, 270, 120, 60, 80);
		customizeButton(buttons[3], new int[] { R.raw.nervio_1, R.raw.nervio_2 }, 30, 245, 60, 80);
		customizeButton(buttons[4], new int[] { R.raw.vena_1, R.raw.vena_2, R.raw.vena_3 }, 35, 300, 60, 80);
		customizeButton(buttons[5], new int[] { R.raw.carne_1, R.raw.carne_2 }, 35, 340, 60, 80);
		customizeButton(buttons[6], new int[] { R.raw.piel_1, R.raw.piel_2 }, 260, 340, 60, 80);
		disableButtonsAt(7);
	}

	public void setPage10() {
		customizeButton(buttons[0], new int[] { R.raw.cerebro }, 40, 20, 60, 80);
		customizeButton(buttons[1], new int[] { R.raw.craneo_1, R.raw.craneo_2 }, 260, 50, 60, 80);
		customizeButton(buttons[2], new int[] { R.raw.corazon }, 220, 165, 60, 80);
		customizeButton(buttons[3], new int[] { R.raw.pulmon }, 40, 290, 60, 80);
		customizeButton(buttons[4], new int[] { R.raw.higado_1, R.raw.higado_2 }, 40, 330, 60, 80);
		customizeButton(buttons[5], new int[] { R.raw.estomago_1, R.raw.estomago_2 }, 270, 330, 60, 80);
		customizeButton(buttons[6],
				new int[] { R.raw.vesicula_biliar_1, R.raw.vesicula_biliar_2 }, 40, 360, 60, 80);
		customizeButton(buttons[7], new int[] { R.raw.rinones }, 270, 360, 60, 80);
		customizeButton(buttons[8], new int[] { R.raw.pancreas }, 40, 390, 60, 80);
		customizeButton(buttons[9], new int[] { R.raw.visceras }, 270, 390, 60, 80);
		customizeButton(buttons[10], new int[] { R.raw.intestino_grueso }, 40, 410, 60, 80);
		customizeButton(buttons[11], new int[] { R.raw.intestinos_1, R.raw.intestinos_2 }, 280, 410, 60, 80);
		customizeButton(buttons[12], new int[] { R.raw.vejiga_1, R.raw.vejiga_2 }, 75, 440, 60, 80);
		customizeButton(buttons[13], new int[] { R.raw.intestino_delgado }, 265, 450, 60, 80);
		disableButtonsAt(14);
	}

	public void setPage11() {
		customizeButton(buttons[0], new int[] { R.raw.cana }, 30, 90, 60, 80);
		customizeButton(buttons[1], new int[] { R.raw.pecas }, 30, 200, 60, 80);
		customizeButton(buttons[2], new int[] { R.raw.granos }, 260, 215, 60, 80);
		customizeButton(buttons[3], new int[] { R.raw.papada }, 20, 300, 60, 80);
		customizeButton(buttons[4], new int[] { R.raw.cicatriz_del_papalomoyo }, 20, 340, 60, 80);
		customizeButton(buttons[5], new int[] { R.raw.ulcera_del_papalomoyo }, 270, 320, 60, 80);
		disableButtonsAt(6);
	}

	/**
	 * Hides and disables every button from index i to the end of the array. GONE takes the button
	 * out of the layout, not just out of sight, and disabling stops clicks. With i = 0 the whole
	 * page is cleared; with i at or past the length nothing changes. Buttons before i keep
	 * whatever a setPageN call gave them.
	 */
	public void disableButtonsAt(int i) {
		for (int k = i; k < buttons.length; k++) {
			buttons[k].setVisibility(View.GONE);
			buttons[k].setEnabled(false);
		}
	}

	/**
	 * The height and width parameters go to the layout params fields of the same names, so in the
	 * calls above 60 is the height and the larger value is the width. Showing and enabling the
	 * button first undoes any earlier disableButtonsAt on the same button.
	 */
	private void customizeButton(Button button, final int[] mediaFiles,
	                             int xPosition, int yPosition, int height, int width) {
		button.setVisibility(View.VISIBLE);
		button.setEnabled(true);
		// Replaces any earlier listener on this button. Each tap starts playback at clip 0. A tap
		// during playback starts a second chain alongside the first, because nothing here stops a
		// running player.
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				playAudio(0, mediaFiles);
			}
		});

		// A transparent background lets the page image under the button show through.
		button.setBackgroundColor(Color.TRANSPARENT);
		// The cast requires the button's parent layout to supply margin-capable layout params;
		// otherwise it throws ClassCastException. The params object is changed in place and then
		// set back on the button below.
		ViewGroup.MarginLayoutParams mlp = ((ViewGroup.MarginLayoutParams)
				                                    button.getLayoutParams());

		// x is shifted left by 18 dp and y down by 30 dp before conversion. For example, at scale
		// 2.0 with (260, 30): left = 242 × 2 + 0.5 → 484 px, and top = 60 × 2 + 0.5 → 120 px. The
		// right and bottom margins are zero.
		mlp.setMargins((int) dpToPixels(xPosition - 18),
									 (int) dpToPixels(yPosition + 30), 0, 0);
		mlp.height = (int) dpToPixels(height);
		mlp.width = (int) dpToPixels(width);
		// Setting the params again makes the view request a new layout, so the new margins and
		// size take effect.
		button.setLayoutParams(mlp);
	}

	/**
	 * Plays mediaFiles[i], and when it completes starts a new player for i + 1. The clips
	 * therefore play one after another, and the chain ends after the last index. Each step creates
	 * its own MediaPlayer and releases it when its clip completes.
	 */
	private void playAudio(final int i, final int[] mediaFiles){
		// mediaFiles must hold at least one id. Index 0 is read on every tap, and an empty array
		// would throw here.
		MediaPlayer player = MediaPlayer.create(context, mediaFiles[i]);
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mediaPlayer) {
				mediaPlayer.release();
				// The chain stops after the last index. With 3 clips, completion at i = 0 starts i
				// = 1, completion at i = 1 starts i = 2, and completion at i = 2 ends the chain.
				if (i < (mediaFiles.length - 1)){
					playAudio((i + 1), mediaFiles);
				}
			}
		});
		// start returns at once and the clip plays asynchronously. The next step runs from the
		// completion callback, not from this method.
		player.start();
	}

	/**
	 * Adds 0.5 so that the caller's int cast rounds to the nearest pixel for non-negative values.
	 * For example, 45 dp at scale 1.5 gives 67.5 + 0.5 = 68.0 → 68, instead of 67 by plain
	 * truncation.
	 */
	private float dpToPixels(int dp) {
		return (dp * scale + 0.5f);
	}
}

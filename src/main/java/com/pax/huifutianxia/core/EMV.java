/*
 * Sets up and runs one EMV card transaction through the shared IEmv engine. The constructor turns
 * the built-in hex TLV tables into Capk and AidParam lists once. startemv then re-initialises the
 * engine, writes terminal settings, loads both lists, registers the listener and runs the process
 * with an InputParam built per call. The engine and the last chosen channel are held statically,
 * so other classes can read them after a constructor or startemv call. Exceptions from the engine
 * are logged and turned into a null result rather than thrown.
 */
package com.pax.huifutianxia.core;

import android.content.Context;
import android.util.Log;

import com.chinapnr.android.supaysdk.core.CommandCallback;
import com.pax.cocoa.posapi.cardReader.EReaderType;
import com.pax.cocoa.tools.Convert;
import com.pax.cocoa.tools.Tlv;
import com.pax.cocoa.tools.entity.TlvCell;
import com.pax.eemv.EmvImpl;
import com.pax.eemv.IEmv;
import com.pax.eemv.entity.AidParam;
import com.pax.eemv.entity.Capk;
import com.pax.eemv.entity.Config;
import com.pax.eemv.entity.InputParam;
import com.pax.eemv.enums.EChannelType;
import com.pax.eemv.enums.EFlowType;
import com.pax.eemv.enums.ETransResult;
import com.pax.eemv.exception.EmvException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class EMV {
    /**
     * Static and overwritten by every constructor call, so getPbocEmv returns the engine of the
     * latest EMV instance, or null before any has been built.
     */
    public static IEmv emv = null;
    /**
     * Filled once by the constructor from AID and handed to the engine on every emvinit call.
     */
    public List<AidParam> aidParams;
    /**
     * Filled once by the constructor from CAPK and handed to the engine on every emvinit call.
     */
    public List<Capk> capk;
    /**
     * Reader type chosen by the caller; toInputParam treats ICC as contact and every other value
     * as contactless.
     */
    private EReaderType type;
    private EMVListenerImpl emvListenerImpl;
    private CommandCallback callback;
    /**
     * Set only by emvinit; startemv reads it to skip the transaction when setup threw.
     */
    private boolean emvInitOk;
    /**
     * Static and written only in toInputParam, so it stays null until a startemv call gets past
     * initialisation.
     */
    private static EChannelType channelType;
    /**
     * Each entry is a hex string of concatenated TLVs, turned into bytes and parsed by tlvToCapk.
     * Only tags 9F06, 9F22 and DF02 to DF07 are read; any others are ignored.
     */
    private static final String[] CAPK = {
            "9F0605A0000003339F220102DF05083230323131323331DF060101DF070101DF028190A3767ABD1B6AA69D7F3FBF28C092DE9ED1E658BA5F0909AF7A1CCD907373B7210FDEB16287BA8E78E1529F443976FD27F991EC67D95E5F4E96B127CAB2396A94D6E45CDA44CA4C4867570D6B07542F8D4BF9FF97975DB9891515E66F525D2B3CBEB6D662BFB6C3F338E93B02142BFC44173A3764C56AADD202075B26DC2F9F7D7AE74BD7D00FD05EE430032663D27A57DF040103DF031403BB335A8549A03B87AB089D006F60852E4B8060",
            "9F0605A0000003339F220103DF05083230323431323331DF060101DF070101DF0281B0B0627DEE87864F9C18C13B9A1F025448BF13C58380C91F4CEBA9F9BCB214FF8414E9B59D6ABA10F941C7331768F47B2127907D857FA39AAF8CE02045DD01619D689EE731C551159BE7EB2D51A372FF56B556E5CB2FDE36E23073A44CA215D6C26CA68847B388E39520E0026E62294B557D6470440CA0AEFC9438C923AEC9B2098D6D3A1AF5E8B1DE36F4B53040109D89B77CAFAF70C26C601ABDF59EEC0FDC8A99089140CD2E817E335175B03B7AA33DDF040103DF031487F0CD7C0E86F38F89A66F8C47071A8B88586F26",
            "9F0605A0000003339F220104DF05083230323531323331DF060101DF070101DF0281F8BC853E6B5365E89E7EE9317C94B02D0ABB0DBD91C05A224A2554AA29ED9FCB9D86EB9CCBB322A57811F86188AAC7351C72BD9EF196C5A01ACEF7A4EB0D2AD63D9E6AC2E7836547CB1595C68BCBAFD0F6728760F3A7CA7B97301B7E0220184EFC4F653008D93CE098C0D93B45201096D1ADFF4CF1F9FC02AF759DA27CD6DFD6D789B099F16F378B6100334E63F3D35F3251A5EC78693731F5233519CDB380F5AB8C0F02728E91D469ABD0EAE0D93B1CC66CE127B29C7D77441A49D09FCA5D6D9762FC74C31BB506C8BAE3C79AD6C2578775B95956B5370D1D0519E37906B384736233251E8F09AD79DFBE2C6ABFADAC8E4D8624318C27DAF1DF040103DF0314F527081CF371DD7E1FD4FA414A665036E0F5E6E5",
            "9F0605A0000000039F220109DF05083230313631323331DF060101DF070101DF0281F89D912248DE0A4E39C1A7DDE3F6D2588992C1A4095AFBD1824D1BA74847F2BC4926D2EFD904B4B54954CD189A54C5D1179654F8F9B0D2AB5F0357EB642FEDA95D3912C6576945FAB897E7062CAA44A4AA06B8FE6E3DBA18AF6AE3738E30429EE9BE03427C9D64F695FA8CAB4BFE376853EA34AD1D76BFCAD15908C077FFE6DC5521ECEF5D278A96E26F57359FFAEDA19434B937F1AD999DC5C41EB11935B44C18100E857F431A4A5A6BB65114F174C2D7B59FDF237D6BB1DD0916E644D709DED56481477C75D95CDD68254615F7740EC07F330AC5D67BCD75BF23D28A140826C026DBDE971A37CD3EF9B8DF644AC385010501EFC6509D7A41DF040103DF03141FF80A40173F52D7D27E0F26A146A1C8CCB29046",
            "9F0605A0000000049F220104DF05083230313231323331DF060101DF070101DF028190A6DA428387A502D7DDFB7A74D3F412BE762627197B25435B7A81716A700157DDD06F7CC99D6CA28C2470527E2C03616B9C59217357C2674F583B3BA5C7DCF2838692D023E3562420B4615C439CA97C44DC9A249CFCE7B3BFB22F68228C3AF13329AA4A613CF8DD853502373D62E49AB256D2BC17120E54AEDCED6D96A4287ACC5C04677D4A5A320DB8BEE2F775E5FEC5DF040103DF0314381A035DA58B482EE2AF75F4C3F2CA469BA4AA6C",
            "9F0605A0000000049F220105DF05083230313431323331DF060101DF070101DF0281B0B8048ABC30C90D976336543E3FD7091C8FE4800DF820ED55E7E94813ED00555B573FECA3D84AF6131A651D66CFF4284FB13B635EDD0EE40176D8BF04B7FD1C7BACF9AC7327DFAA8AA72D10DB3B8E70B2DDD811CB4196525EA386ACC33C0D9D4575916469C4E4F53E8E1C912CC618CB22DDE7C3568E90022E6BBA770202E4522A2DD623D180E215BD1D1507FE3DC90CA310D27B3EFCCD8F83DE3052CAD1E48938C68D095AAC91B5F37E28BB49EC7ED597DF040103DF0314EBFA0D5D06D8CE702DA3EAE890701D45E274C845",
            "9F0605A0000000049F220106DF05083230313631323331DF060101DF070101DF0281F8CB26FC830B43785B2BCE37C81ED334622F9622F4C89AAE641046B2353433883F307FB7C974162DA72F7A4EC75D9D657336865B8D3023D3D645667625C9A07A6B7A137CF0C64198AE38FC238006FB2603F41F4F3BB9DA1347270F2F5D8C606E420958C5F7D50A71DE30142F70DE468889B5E3A08695B938A50FC980393A9CBCE44AD2D64F630BB33AD3F5F5FD495D31F37818C1D94071342E07F1BEC2194F6035BA5DED3936500EB82DFDA6E8AFB655B1EF3D0D7EBF86B66DD9F29F6B1D324FE8B26CE38AB2013DD13F611E7A594D675C4432350EA244CC34F3873CBA06592987A1D7E852ADC22EF5A2EE28132031E48F74037E3B34AB747FDF040103DF0314F910A1504D5FFB793D94F3B500765E1ABCAD72D9",
            "9F0605A0000000259F22010EDF05083230313631323331DF060101DF070101DF028190AA94A8C6DAD24F9BA56A27C09B01020819568B81A026BE9FD0A3416CA9A71166ED5084ED91CED47DD457DB7E6CBCD53E560BC5DF48ABC380993B6D549F5196CFA77DFB20A0296188E969A2772E8C4141665F8BB2516BA2C7B5FC91F8DA04E8D512EB0F6411516FB86FC021CE7E969DA94D33937909A53A57F907C40C22009DA7532CB3BE509AE173B39AD6A01BA5BB85DF040103DF0314A7266ABAE64B42A3668851191D49856E17F8FBCD",
            "9F0605A0000000259F22010FDF05083230313731323331DF060101DF070101DF0281B0C8D5AC27A5E1FB89978C7C6479AF993AB3800EB243996FBB2AE26B67B23AC482C4B746005A51AFA7D2D83E894F591A2357B30F85B85627FF15DA12290F70F05766552BA11AD34B7109FA49DE29DCB0109670875A17EA95549E92347B948AA1F045756DE56B707E3863E59A6CBE99C1272EF65FB66CBB4CFF070F36029DD76218B21242645B51CA752AF37E70BE1A84FF31079DC0048E928883EC4FADD497A719385C2BBBEBC5A66AA5E5655D18034EC5DF040103DF0314A73472B3AB557493A9BC2179CC8014053B12BAB4",
            "9F0605A0000000259F220110DF05083230313831323331DF060101DF070101DF0281F8CF98DFEDB3D3727965EE7797723355E0751C81D2D3DF4D18EBAB9FB9D49F38C8C4A826B99DC9DEA3F01043D4BF22AC3550E2962A59639B1332156422F788B9C16D40135EFD1BA94147750575E636B6EBC618734C91C1D1BF3EDC2A46A43901668E0FFC136774080E888044F6A1E65DC9AAA8928DACBEB0DB55EA3514686C6A732CEF55EE27CF877F110652694A0E3484C855D882AE191674E25C296205BBB599455176FDD7BBC549F27BA5FE35336F7E29E68D783973199436633C67EE5A680F05160ED12D1665EC83D1997F10FD05BBDBF9433E8F797AEE3E9F02A34228ACE927ABE62B8B9281AD08D3DF5C7379685045D7BA5FCDE58637DF040103DF0314C729CF2FD262394ABC4CC173506502446AA9B9FD"};
    /**
     * Each entry is a hex TLV string parsed by tlvToAidParam. Only the tags that method looks up
     * are used; absent tags leave the matching AidParam fields at their defaults.
     */
    private static final String[] AID = {
            "9F0607A0000000031010DF0101009F08020140DF1105D84000A800DF1205D84004F800DF130500100000009F1B0400000000DF150400000000DF160199DF170199DF14039F3704DF180101",
            "9F0607A0000000032010DF0101009F08020140DF1105D84000A800DF1205D84004F800DF130500100000009F1B0400000000DF150400000000DF160199DF170199DF14039F3704DF180100",
            "9F0607A0000000033010DF0101009F08020140DF1105D84000A800DF1205D84004F800DF130500100000009F1B0400000000DF150400000000DF160199DF170199DF14039F3704DF180100",
            "9F0607A0000000041010DF0101009F08020002DF1105FC5080A000DF1205F85080F800DF130504000000009F1B0400000000DF150400000000DF160199DF170199DF14039F3704DF180101",
            "9F0607A0000000043060DF0101009F08020002DF1105FC5058A000DF1205F85058F800DF130504000000009F1B0400000000DF150400000000DF160199DF170199DF14039F3704DF180101",
            "9F0607A0000000651010DF0101009F08020200DF1105FC6024A800DF1205FC60ACF800DF130500100000009F1B0400000000DF150400000000DF160199DF170199DF14039F3704DF180100",
            "9F0608A000000333010101DF0101009F08020020DF1105D84000A800DF1205D84004F800DF130500100000009F1B0400000000DF150400000000DF160199DF170199DF14039F3704DF1801019F7B06000000100000DF1906000000100000DF2006000000100000DF2106000000100000",
            "9F0608A000000333010102DF0101009F08020020DF1105D84000A800DF1205D84004F800DF130500100000009F1B0400000000DF150400000000DF160199DF170199DF14039F3704DF1801019F7B06000000100000DF1906000000100000DF2006000000100000DF2106000000100000",
            "9F0608A000000333010103DF0101009F08020020DF1105D84000A800DF1205D84004F800DF130500100000009F1B0400000000DF150400000000DF160199DF170199DF14039F3704DF1801019F7B06000000100000DF1906000000100000DF2006000000100000DF2106000000100000",
            "9F0608A000000333010106DF0101009F08020020DF1105D84000A800DF1205D84004F800DF130500100000009F1B0400000000DF150400000000DF160199DF170199DF14039F3704DF1801019F7B06000000100000DF1906000000100000DF2006000000100000DF2106000000100000"};

    public EMV(Context context, CommandCallback callback, EReaderType type, EMVListenerImpl iEmvListener) {
        this.emvListenerImpl = iEmvListener;
        this.type = type;
        // The engine is fetched before the tables are parsed but receives them only in emvinit,
        // not here.
        emv = EmvImpl.getInstance(context);
        this.callback = callback;
        aidParams = new ArrayList<AidParam>();
        capk = new ArrayList<Capk>();
        // Both tables are parsed once per instance; any malformed BCD amount in AID would make
        // this constructor throw NumberFormatException.
        initCAPKAndAIDL();

    }

    /**
     * Appends in table order, so the lists passed to the engine keep the order of CAPK and AID.
     */
    private void initCAPKAndAIDL(){
        for (int i = 0; i < CAPK.length; i++) {
            capk.add(tlvToCapk(CAPK[i]));
        }
        for (int i = 0; i < AID.length; i++) {
            aidParams.add(tlvToAidParam(AID[i]));
        }
    }

    /**
     * Returns the engine's ETransResult as text, or null when setup or processing threw
     * EmvException. Each call fully re-initialises the engine first, so calls can be repeated on
     * one instance.
     */
    public String startemv(){
        try {
            emvinit();
            if (!emvInitOk) {
                return null;
            }
            // The listener is attached after emvinit, since emvInit may reset engine state.
            emv.setListener(emvListenerImpl);
            InputParam inputParam = toInputParam();
            // Blocks until the engine finishes; card prompts and online handling come back through
            // emvListenerImpl during this call.
            ETransResult result =emv.emvProcess(inputParam);
            Log.d("zzd","result:"+result.toString());
            return result.toString();
        } catch (EmvException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Order matters: emvInit comes first, then config, then AID and CAPK lists. emvInitOk is set
     * true only after every step succeeded.
     */
    public void emvinit() {
        // Cleared first so a failure here cannot leave the flag true from an earlier successful
        // call.
        emvInitOk = false;
        try {
            emv.emvInit();
            setEmvConfig();

            emv.setAidParamList(aidParams);
            emv.setCapkList(capk);
            emvInitOk = true;


        } catch (EmvException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds fresh transaction input on each call and, as a side effect, records the channel in
     * the static channelType.
     */
    private InputParam toInputParam() {
        Log.d("lz", "toInputParam..  ");
        InputParam inputParam = new InputParam();
        // Passed as a twelve-digit string, the same fixed width as the value here.
        inputParam.setAmount("000000000001");
        inputParam.setCashBackAmount("0");
        inputParam.setTag9CValue((byte) 0x00);
        // The pattern always yields 14 digits, so the fixed substrings below are in range:
        // characters 0 to 7 give the date as yyyyMMdd and 8 to 13 give the time as HHmmss.
        String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
        Log.d("emv", "time=" + time);

        if (time != null) {
            inputParam.setTransDate(time.substring(0, 8));
            inputParam.setTransTime(time.substring(8, 14));
        }
        inputParam.setIsSupportSM(true);
        inputParam.setIsCardAuth(true);
        inputParam.setIsForceOnline(true);
        inputParam.setIsSupportEC(false);
        inputParam.setIsSupportCvm(true);

        // ICC runs the full contact flow. Any other reader type, including PICC, runs the QPBOC
        // contactless flow on the PICC channel.
        if (type.equals(EReaderType.ICC)) {
            inputParam.setFlowType(EFlowType.COMPLETE);
            channelType = EChannelType.ICC;
            inputParam.setChannelType(EChannelType.ICC);
        } else {
            inputParam.setFlowType(EFlowType.QPBOC);
            channelType = EChannelType.PICC;
            inputParam.setChannelType(EChannelType.PICC);
        }
        inputParam.setTransTraceNo("0000");
        return inputParam;

    }

    /**
     * Starts from the engine's current Config and writes it back, so fields not set here keep
     * whatever values getConfig returned.
     */
    private void setEmvConfig() throws EmvException {

        Config config = emv.getConfig();

        config.setCapability(new byte[]{(byte) 0xE0, (byte) 0xF1, (byte) 0xC8});
        config.setCountryCode(new byte[]{0x01, 0x56});
        config.setExCapability(new byte[]{(byte) 0xE0, 0x00, (byte) 0xF0, (byte) 0xA0, 0x01});
        config.setForceOnline((byte) 0x00);
        config.setGetDataPIN((byte) 0x01);
        config.setMerchCateCode(new byte[]{0x00, 0x00});
        config.setReferCurrCode(new byte[]{0x01, 0x56});
        config.setReferCurrCon(1000L);
        config.setReferCurrExp((byte) 0x02);
        config.setSurportPSESel((byte) 0x01);
        config.setTermType((byte) 0x22);
        config.setTransCurrCode(new byte[]{0x01, 0x56});
        config.setTransCurrExp((byte) 0x02);
        config.setTransType((byte) 0x02);
        config.setTermId("");
        config.setMerchId("");
        config.setMerchName("");
        config.setTermAIP(new byte[]{0x7C, 0x00});
        config.setBypassPin((byte) 0x01);

        // The changes take effect only on this write-back; editing config without it would have no
        // effect on the engine.
        emv.setConfig(config);

    }

    /**
     * Returns null for a null or empty string; otherwise every field is filled only when its tag
     * is present with a non-empty value.
     */
    private AidParam tlvToAidParam(String strTlv) {
        if (strTlv == null || strTlv.length() == 0) {
            return null;
        }

        // The true flag is passed on to Convert.strToBcdBytes as given; the parsed map is keyed by
        // tag as an int, such as 0x9F06.
        Map<Integer, TlvCell> tlvCellMap = Tlv.unpack(Convert.strToBcdBytes(strTlv, true));

        AidParam aidParam = new AidParam();
        TlvCell tlvCell9F06 = tlvCellMap.get(0x9F06);
        if (tlvCell9F06 != null) {
            byte[] in = tlvCell9F06.getValue();
            if (in != null && in.length > 0) {
                aidParam.setAid(in);
            }
        }

        TlvCell tlvCellDF01 = tlvCellMap.get(0xDF01);
        if (tlvCellDF01 != null) {
            byte[] in = tlvCellDF01.getValue();
            // Only the first byte is used even if the value is longer.
            if (in != null && in.length > 0)
                aidParam.setSelFlag(in[0]);
        }

        TlvCell tlvCell9F08 = tlvCellMap.get(0x9F08);
        if (tlvCell9F08 != null) {
            byte[] in = tlvCell9F08.getValue();
            if (in != null && in.length > 0)
                aidParam.setVersion(in);
        }

        TlvCell tlvCellDF11 = tlvCellMap.get(0xDF11);
        if (tlvCellDF11 != null) {
            byte[] in = tlvCellDF11.getValue();
            if (in != null && in.length > 0)
                aidParam.setTacDefault(in);
        }

        TlvCell tlvCellDF12 = tlvCellMap.get(0xDF12);
        if (tlvCellDF12 != null) {
            byte[] in = tlvCellDF12.getValue();
            if (in != null && in.length > 0)
                aidParam.setTacOnline(in);
        }

        TlvCell tlvCellDF13 = tlvCellMap.get(0xDF13);
        if (tlvCellDF13 != null) {
            byte[] in = tlvCellDF13.getValue();
            if (in != null && in.length > 0)
                aidParam.setTacDenial(in);
        }

        TlvCell tlvCell9F1B = tlvCellMap.get(0x9F1B);
        if (tlvCell9F1B != null) {
            byte[] in = tlvCell9F1B.getValue();
            // The BCD digits are read as a decimal number; for example the bytes 00 00 15 00 give
            // "00001500" and so 1500. Any present value also switches the floor limit check on,
            // even when it is zero.
            if (in != null && in.length > 0) {
                aidParam.setFloorLimit(Long.parseLong(Convert.bcdBytesToStr(in)));
                aidParam.setFloorLimitCheck((byte)0x01);
            }
        }

        TlvCell tlvCellDF15 = tlvCellMap.get(0xDF15);
        if (tlvCellDF15 != null) {
            byte[] in = tlvCellDF15.getValue();
            // Same BCD-to-decimal rule as the floor limit, but no flag is set.
            if (in != null && in.length > 0)
                aidParam.setThreshold(Long.parseLong(Convert.bcdBytesToStr(in)));
        }

        TlvCell tlvCellDF16 = tlvCellMap.get(0xDF16);
        if (tlvCellDF16 != null) {
            byte[] in = tlvCellDF16.getValue();
            if (in != null && in.length > 0)
                aidParam.setMaxTargetPer(in[0]);
        }

        TlvCell tlvCellDF17 = tlvCellMap.get(0xDF17);
        if (tlvCellDF17 != null) {
            byte[] in = tlvCellDF17.getValue();
            if (in != null && in.length > 0)
                aidParam.setTargetPer(in[0]);
        }

        TlvCell tlvCellDF14 = tlvCellMap.get(0xDF14);
        if (tlvCellDF14 != null) {
            byte[] in = tlvCellDF14.getValue();
            if (in != null && in.length > 0)
                aidParam.setdDol(in);
        }

        TlvCell tlvCellDF18 = tlvCellMap.get(0xDF18);
        if (tlvCellDF18 != null) {
            byte[] in = tlvCellDF18.getValue();
            // Only the lowest bit is kept; for example 0x01 and 0x03 both give 1, and 0x00 gives
            // 0.
            if (in != null && in.length > 0)
                aidParam.setOnlinePin((byte) (in[0] & 0x01));
        }

        TlvCell tlvCell9F7B = tlvCellMap.get(0x9F7B);
        if (tlvCell9F7B != null) {
            byte[] in = tlvCell9F7B.getValue();
            // For this tag and the three below, a present value also sets its matching flag to 1.
            // That means the engine treats these limits as configured even when the value is zero.
            if (in != null && in.length > 0){
                aidParam.setEcTTLVal(Long.parseLong(Convert.bcdBytesToStr(in)));
                aidParam.setEcTTLFlag((byte) 0x01);
            }
        }

        TlvCell tlvCellDF19 = tlvCellMap.get(0xDF19);
        if (tlvCellDF19 != null) {
            byte[] in = tlvCellDF19.getValue();
            if (in != null && in.length > 0){
                aidParam.setRdClssFLmt(Long.parseLong(Convert.bcdBytesToStr(in)));
                aidParam.setRdClssFLmtFlag((byte) 0x01);
            }
        }

        TlvCell tlvCellDF20 = tlvCellMap.get(0xDF20);
        if (tlvCellDF20 != null) {
            byte[] in = tlvCellDF20.getValue();
            if (in != null && in.length > 0){
                aidParam.setRdClssTxnLmt(Long.parseLong(Convert.bcdBytesToStr(in)));
                aidParam.setRdClssTxnLmtFlag((byte) 0x01);
            }
        }

        TlvCell tlvCellDF21 = tlvCellMap.get(0xDF21);
        if (tlvCellDF21 != null) {
            byte[] in = tlvCellDF21.getValue();
            if (in != null && in.length > 0){
                aidParam.setRdCVMLmt(Long.parseLong(Convert.bcdBytesToStr(in)));
                aidParam.setRdCVMLmtFlag((byte) 0x01);
            }
        }
        return aidParam;
    }


    /**
     * Same pattern as tlvToAidParam: null for empty input, and only present, non-empty tags are
     * copied into the Capk.
     */
    private Capk tlvToCapk(String strTlv) {
        if (strTlv == null || strTlv.length() == 0) {
            return null;
        }

        Map<Integer, TlvCell> tlvCellMap = Tlv.unpack(Convert.strToBcdBytes(strTlv, true));

        Capk capk = new Capk();
        TlvCell tlvCell9F06 = tlvCellMap.get(0x9F06);
        if (tlvCell9F06 != null) {
            byte[] in = tlvCell9F06.getValue();
            if (in != null && in.length > 0) {
                capk.setRid(in);
            }
        }

        TlvCell tlvCell9F22 = tlvCellMap.get(0x9F22);
        if (tlvCell9F22 != null) {
            byte[] in = tlvCell9F22.getValue();
            // Only the first byte is kept as the key index.
            if (in != null && in.length > 0)
                capk.setKeyID(in[0]);
        }

        TlvCell tlvCellDF02 = tlvCellMap.get(0xDF02);
        if (tlvCellDF02 != null) {
            byte[] in = tlvCellDF02.getValue();
            if (in != null && in.length > 0)
                capk.setModul(in);
        }

        TlvCell tlvCellDF03 = tlvCellMap.get(0xDF03);
        if (tlvCellDF03 != null) {
            byte[] in = tlvCellDF03.getValue();
            if (in != null && in.length > 0)
                capk.setCheckSum(in);
        }

        TlvCell tlvCellDF06 = tlvCellMap.get(0xDF06);
        if (tlvCellDF06 != null) {
            byte[] in = tlvCellDF06.getValue();
            if (in != null && in.length > 0)
                capk.setHashInd(in[0]);
        }

        TlvCell tlvCellDF05 = tlvCellMap.get(0xDF05);
        if (tlvCellDF05 != null) {
            byte[] in = tlvCellDF05.getValue();
            // The expiry is normalised to six digits stored as three BCD bytes. Eight bytes are
            // read as ASCII text and its first two characters dropped, so "abcdefgh" becomes
            // "cdefgh". Four BCD bytes give eight hex digits, of which the first two are dropped
            // the same way. Any other length passes through as its digit string unchanged.
            if (in != null && in.length > 0)
                capk.setExpDate(Convert.strToBcdBytes(in.length == 8 ? new String(in).substring(2, 8) : in.length == 4 ? Convert.bcdBytesToStr(in).substring(2, 8) : Convert.bcdBytesToStr(in), true));
        }

        TlvCell tlvCellDF04 = tlvCellMap.get(0xDF04);
        if (tlvCellDF04 != null) {
            byte[] in = tlvCellDF04.getValue();
            if (in != null && in.length > 0)
                capk.setExponent(in);
        }

        TlvCell tlvCellDF07 = tlvCellMap.get(0xDF07);
        if (tlvCellDF07 != null) {
            byte[] in = tlvCellDF07.getValue();
            if (in != null && in.length > 0)
                capk.setArithInd(in[0]);
        }
        return capk;
    }

    /**
     * Static accessor, so listener code can reach the engine without holding an EMV instance.
     */
    public static IEmv getPbocEmv() {
        return emv;
    }

    public static EChannelType getChannelType() {
        return channelType;
    }
}

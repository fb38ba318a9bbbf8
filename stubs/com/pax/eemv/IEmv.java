// Stand-in for the PAX EMV kernel (com.pax.eemv): the kernel's calls.
package com.pax.eemv;

import com.pax.eemv.entity.AidParam;
import com.pax.eemv.entity.Capk;
import com.pax.eemv.entity.Config;
import com.pax.eemv.entity.InputParam;
import com.pax.eemv.enums.ETransResult;
import com.pax.eemv.exception.EmvException;

import java.util.List;

public interface IEmv {
    void emvInit() throws EmvException;

    Config getConfig() throws EmvException;

    void setConfig(Config config) throws EmvException;

    void setAidParamList(List<AidParam> aidParams) throws EmvException;

    void setCapkList(List<Capk> capks) throws EmvException;

    void setListener(IEmvListener listener);

    ETransResult emvProcess(InputParam inputParam) throws EmvException;
}

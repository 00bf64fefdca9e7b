package com.calrenor.utils.serialnumber;

import static org.assertj.core.api.Assertions.assertThat;

import com.calrenor.utils.serialnumber.service.SerialNumberConfig;
import com.calrenor.utils.serialnumber.service.SerialNumberService;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class SerialNumberServiceTest {

    @Autowired
    private SerialNumberService serialNumberService;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    private String todoId;

    private String feeId;

    @BeforeEach
    void configs() {
        // Emptying the table first is what lets listConfig return exactly the two configs added
        // here, as the listing test asserts.
        jdbcTemplate.update("DELETE FROM PARTY_FEE_SERIAL_NUMBER");
        todoId = serialNumberService.addConfig(config(SerialNumberService.TODO_CODE, "TD${seq:5}"));
        feeId = serialNumberService.addConfig(config(SerialNumberService.CODE_PARTY_FEE_SERIAL_NUMBER, "DF-${seq}-${year}"));
    }

    private static SerialNumberConfig config(String code, String expression) {
        SerialNumberConfig config = new SerialNumberConfig();
        config.setConfigCode(code);
        config.setConfigName(code);
        config.setConfigExpression(expression);
        // Starting at 0 makes the first generated number use sequence 1, giving TD00001.
        config.setSequenceValue(0L);
        return config;
    }

    @Test
    void generatesNumbersAndStoresTheLastOne() {
        assertThat(serialNumberService.generateSerialNumber()).isEqualTo("TD00001");
        // A count of 3 hands out three numbers in order, sequences 2 to 4. The stored sequence
        // then equals the last one handed out.
        assertThat(serialNumberService.generateSerialNumber(SerialNumberService.TODO_CODE, 3)).containsExactly("TD00002", "TD00003", "TD00004");
        assertThat(serialNumberService.getConfig(todoId).getSequenceValue()).isEqualTo(4L);

        // no width gives the bare value, and a name that no argument has stays as written
        assertThat(serialNumberService.generateSerialNumber(SerialNumberService.CODE_PARTY_FEE_SERIAL_NUMBER)).isEqualTo("DF-1-${year}");
        assertThat(serialNumberService.getConfigByCode(SerialNumberService.TODO_CODE).getSequenceValue()).isEqualTo(4L);
    }

    @Test
    void configsAreListedUpdatedAndDeleted() {
        assertThat(serialNumberService.listConfig()).extracting(SerialNumberConfig::getConfigId).containsExactlyInAnyOrder(todoId, feeId);

        SerialNumberConfig fee = serialNumberService.getConfigByCode(SerialNumberService.CODE_PARTY_FEE_SERIAL_NUMBER);
        fee.setConfigExpression("F${seq:3}");
        fee.setSequenceValue(41L);
        serialNumberService.updateConfig(fee);
        // updateConfig stores both the new expression and the sequence 41, so the next number is
        // 42, padded to three digits.
        assertThat(serialNumberService.generateSerialNumber(SerialNumberService.CODE_PARTY_FEE_SERIAL_NUMBER)).isEqualTo("F042");

        serialNumberService.deleteConfig(new String[]{todoId});
        // After deleteConfig, getConfig gives null for that id rather than throwing.
        assertThat(serialNumberService.getConfig(todoId)).isNull();
        assertThat(serialNumberService.listConfig()).extracting(SerialNumberConfig::getConfigId).containsExactly(feeId);
    }
}
